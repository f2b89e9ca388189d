/*
 * Robolectric tests of the favourites database. Rows are found and removed by project id, and
 * duplicates are kept. Lookups close their cursors, and the DatabaseManager singleton reports its
 * state correctly after repeated closing.
 */
package org.bravilor.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dalvik.system.CloseGuard;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

    @Test
    public void favouritesAreFoundAndRemovedByProjectId() {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        db.AddtoFavorite(new Pojo("11", "1", "Crear", "a.png", "<p>a</p>", "3.5"));
        // Adding the same favourite twice gives two rows, hence the count of three.
        db.AddtoFavorite(new Pojo("11", "1", "Crear", "a.png", "<p>a</p>", "3.5"));
        db.AddtoFavorite(new Pojo("21", "2", "MMSC", "b.png", "<p>b</p>", "4"));
        assertEquals(3, db.getAllData().size());

        List<Pojo> row = db.getFavRow("21");
        assertEquals(1, row.size());
        assertEquals("2", row.get(0).getCatlist_Pro_CId());
        assertEquals("MMSC", row.get(0).getCatlist_Pro_Name());
        assertEquals("b.png", row.get(0).getCatlist_Pro_Image());
        assertEquals("<p>b</p>", row.get(0).getCatlist_Pro_Intro());
        assertEquals("4", row.get(0).getCatlist_Pro_Rating());
        // Lookup is by project id only: 1, the category id of project 11, finds nothing.
        assertEquals(0, db.getFavRow("1").size());

        // A Pojo holding only the project id is enough to remove, and both copies of 11 go.
        db.RemoveFav(new Pojo("11"));
        assertEquals(0, db.getFavRow("11").size());
        assertEquals("21", db.getAllData().get(0).getCatlist_Pro_PId());
    }

    @Test
    public void lookupsCloseTheirCursors() {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        db.AddtoFavorite(new Pojo("11", "1", "Crear", "a.png", "<p>a</p>", "3.5"));
        // Opens the database before tracking starts, so only the cursors opened by the lookups
        // below are counted.
        db.getWritableDatabase();
        AtomicInteger open = new AtomicInteger();
        // The tracker adds one for each resource opened and subtracts one for each closed, so a
        // cursor left open keeps the count above zero.
        CloseGuard.setEnabled(true);
        CloseGuard.setTracker(new CloseGuard.Tracker() {
            public void open(Throwable site) { open.incrementAndGet(); }
            public void close(Throwable site) { open.decrementAndGet(); }
        });
        assertEquals(1, db.getFavRow("11").size());
        assertEquals(1, db.getAllData().size());
        assertEquals(0, open.get());
    }

    @Test
    public void databaseManagerOpensAndClosesOnce() {
        DatabaseHandler.DatabaseManager manager = DatabaseHandler.DatabaseManager.INSTANCE;
        manager.init(RuntimeEnvironment.getApplication());
        assertFalse(manager.isDatabaseClosed());
        manager.closeDatabase();
        assertTrue(manager.isDatabaseClosed());
        // A second close on a closed database must not throw and leaves it closed.
        manager.closeDatabase();
        assertTrue(manager.isDatabaseClosed());
    }
}
