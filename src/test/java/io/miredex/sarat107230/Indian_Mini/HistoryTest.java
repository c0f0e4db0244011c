package io.miredex.sarat107230.Indian_Mini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.ListView;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.TinyDB;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.youngandroid.runtime;
import gnu.lists.LList;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.WrongType;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    /**
     * The value is committed before the activity is built because the screen reads it during
     * setup; null leaves the tag absent.
     */
    private static History open(String stored) {
        if (stored != null) {
            RuntimeEnvironment.getApplication().getSharedPreferences(TinyDB.PREFERENCES_NAME, 0)
                    .edit().putString("History", stored).commit();
        }
        // setup runs onCreate, which makes this the active form, calls $define and raises
        // Initialize.
        return Robolectric.buildActivity(History.class).setup().get();
    }

    // The list views are read off the screen, in the order the components were made.
    private static ListView listView(Activity screen, int index) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        return (ListView) ((ViewGroup) content.getChildAt(0)).getChildAt(index);
    }

    /**
     * Copies the adapter's items in order; an empty adapter gives an empty list, which equals
     * List.of().
     */
    private static List<Object> shown(Activity screen, int index) {
        ListView view = listView(screen, index);
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            items.add(view.getAdapter().getItem(i));
        }
        return items;
    }

    private static SimpleSymbol symbol(String name) {
        // readResolve gives the interned symbol, so equal names give the same object, which the
        // assertSame checks rely on.
        return (SimpleSymbol) new SimpleSymbol(name).readResolve();
    }

    private static Menu menuOf(History history) {
        // Form keeps this menu and raises MenuInitialize, whose handler adds items to it through
        // AddMenuItem.
        Menu menu = new RoboMenu(history);
        history.onCreateOptionsMenu(menu);
        return menu;
    }

    private static String alertTitle(AlertDialog dialog) {
        // The shadow exposes the title, which AlertDialog itself offers no getter for.
        return shadowOf(dialog).getTitle().toString();
    }

    @Test
    public void openShowsTheStoredEntriesAndSetsTheProperties() {
        History history = open("Delhi_Agra_Jaipur");
        assertEquals(List.of("Delhi", "Agra", "Jaipur"), shown(history, 0));
        assertEquals("History", history.getTitle().toString());
        // This is the opaque ARGB value passed to PrimaryColorDark, which sets the status bar
        // colour.
        assertEquals(0xFFFF9933, history.getWindow().getStatusBarColor());
    }

    @Test
    public void openWithNothingStoredShowsNoEntries() {
        assertEquals(List.of(), shown(open(null), 0));
    }

    @Test
    public void clearHistoryEmptiesTheStoreAndTheListAndOtherItemsOnlyReload() {
        History history = open("Delhi_Agra");
        Menu menu = menuOf(history);
        assertEquals(1, menu.size());
        assertEquals("Clear History", menu.getItem(0).getTitle().toString());
        // The store is changed after opening, so the list shows Pune only if selecting an item
        // reloads it.
        RuntimeEnvironment.getApplication().getSharedPreferences(TinyDB.PREFERENCES_NAME, 0)
                .edit().putString("History", "Delhi_Agra_Pune").commit();
        // The added item lands at index 1, and selecting it raises MenuItemSelected with its title
        // "Other".
        menu.add("Other");
        history.onOptionsItemSelected(menu.getItem(1));
        assertEquals(List.of("Delhi", "Agra", "Pune"), shown(history, 0));
        history.onOptionsItemSelected(menu.getItem(0));
        assertEquals(List.of(), shown(history, 0));
        // ClearAll removed the tag, so GetValue falls back to the given default "_".
        assertEquals("_", history.History_Storage.GetValue("History", "_"));
    }

    @Test
    public void pickingAnEntryClosesTheScreenWithIt() {
        History history = open("Delhi_Agra_Jaipur");
        // Position 1 is zero-based, so the listener records "Agra" as the selection and raises
        // AfterPicking.
        listView(history, 0).performItemClick(null, 1, 1);
        assertTrue(history.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(history).getResultCode());
        // closeScreenWithValue stores the value as text under RESULT_NAME with RESULT_OK.
        assertEquals("Agra", shadowOf(history).getResultIntent().getStringExtra(Form.RESULT_NAME));
    }

    @Test
    public void backClosesTheScreenWithNoResult() {
        History history = open("Delhi");
        // Form falls back to the default back behaviour only when no handler reports BackPressed
        // as handled.
        history.onBackPressed();
        assertTrue(history.isFinishing());
        assertNull(shadowOf(history).getResultIntent());
    }

    @Test
    public void openingLoadsTheAdAndAsksOnceToShowIt() {
        History history = open(null);
        assertEquals("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", history.AdMob_RewardedVideo1jdoe.AdUnitId());
        assertEquals(1, history.AdMob_RewardedVideo1jdoe.showAdRequests);
    }

    @Test
    public void aHandlerThatFailsShowsTheRuntimeErrorAlertThatEndsTheScreen() throws Throwable {
        History history = open("Delhi");
        // AfterPicking's handler takes no argument, so the call is rejected.
        assertFalse(EventDispatcher.dispatchEvent(history.History_viewer, "AfterPicking", "extra"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Runtime Error", alertTitle(dialog));
        assertEquals("End Application", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog button's listener runs through the main looper's queue, so the looper must be
        // idled before finish is seen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(history.isFinishing());

        // The error's type, not its message, becomes the title of the new alert.
        history.process$Mnexception.apply1(new YailRuntimeError("No such entry", "Bad Entry"));
        assertEquals("Bad Entry", alertTitle((AlertDialog) ShadowDialog.getLatestDialog()));
    }

    @Test
    public void eventsForUnheldNamesAreUnregisteredAndOtherObjectsAreIgnored() {
        History history = open("Delhi");
        // Any component the screen does not hold under "Ghost" works here; the storage component
        // is used.
        Component ghost = history.History_Storage;
        EventDispatcher.registerEventForDelegation(history, "Ghost", "AfterPicking");
        // History_viewer is held for another object, and Ghost for none, so Ghost is unregistered.
        assertFalse(EventDispatcher.dispatchEvent(ghost, "AfterPicking"));
        // Were Ghost still registered, holding it now would let the event through.
        history.addToFormEnvironment(symbol("Ghost"), ghost);
        // The handler is bound under the full event name, component name plus "$" plus event.
        history.addToFormEnvironment(symbol("Ghost$AfterPicking"), history.History_viewer$AfterPicking);
        assertFalse(EventDispatcher.dispatchEvent(ghost, "AfterPicking"));
        // The AfterPicking handler closes the screen, so a screen that is not finishing shows it
        // never ran.
        assertFalse(history.isFinishing());
    }

    @Test
    public void moduleMethodsAreCalledBySelector() throws Throwable {
        History history = open(null);
        // The screen is held in its own environment under its name.
        assertSame(history, history.lookup$Mnin$Mnform$Mnenvironment.apply1(symbol("History")));
        // The second argument is the default returned for a name that is not held.
        assertEquals("none", history.lookup$Mnin$Mnform$Mnenvironment.apply2(symbol("Nowhere"), "none"));
        WrongType wrong = assertThrows(WrongType.class, () -> history.lookup$Mnin$Mnform$Mnenvironment.apply1("History"));
        // Argument 1 was a string where a symbol was needed.
        assertEquals(1, wrong.number);
        assertThrows(IllegalArgumentException.class, () -> history.lookup$Mnin$Mnform$Mnenvironment.apply0());
        // The four arguments follow HandlesEventDispatching: component, component name, event name
        // and argument array.
        assertEquals(Boolean.TRUE, history.dispatchEvent.applyN(
                new Object[] {history.History_viewer, "History_viewer", "AfterPicking", new Object[0]}));
        assertTrue(history.isFinishing());
    }

    @Test
    public void symbolAppendJoinsSymbolNames() {
        assertSame(symbol("foobar"), History.symbolAppend(new Object[]{symbol("foo"), symbol("bar")}));
        // Each element is cast to a symbol, so a plain string fails.
        assertThrows(ClassCastException.class, () -> History.symbolAppend(new Object[]{symbol("foo"), "bar"}));
    }

    @Test
    public void primitivesSplitCompareAndRejectWhatTheyCannotCoerce() {
        LList text = LList.list2(new SimpleSymbol("text"), new SimpleSymbol("text"));
        // "_" split at "_" gives only empty pieces, and String.split drops trailing empties, which
        // leaves an empty list.
        assertEquals("()", runtime.callYailPrimitive(runtime.string$Mnsplit, LList.list2("_", "_"), text, "split").toString());
        // Pattern.quote keeps "." literal; as a regex it would match every character and leave
        // nothing.
        assertEquals("(a b c)", runtime.callYailPrimitive(runtime.string$Mnsplit, LList.list2("a.b.c", "."), text, "split").toString());
        // "1.0" and 1 both read as BigDecimal, and compareTo ignores scale, so they are equal.
        assertEquals(Boolean.TRUE, runtime.callYailPrimitive(runtime.yail$Mnequal$Qu, LList.list2("1.0", 1), LList.list2(new SimpleSymbol("any"), new SimpleSymbol("any")), "="));
        YailRuntimeError error = assertThrows(YailRuntimeError.class,
                () -> runtime.callYailPrimitive(runtime.string$Mnsplit, LList.list2(LList.Empty, "_"), text, "split"));
        assertEquals("Bad arguments to split", error.getErrorType());
    }

    @Test
    public void aLiveSessionBuildsIntoTheCurrentScreen() {
        History current = open("Delhi_Agra");
        current.setTitle("Before");
        Object oldViewer = current.History_viewer;
        // Any value but FALSE makes run build into the active form instead of a new activity.
        runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.TRUE;
        try {
            new History().run();
        } finally {
            runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
        }
        assertEquals("History", current.getTitle().toString());
        assertNotSame(oldViewer, current.History_viewer);
        assertEquals("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", current.AdMob_RewardedVideo1jdoe.AdUnitId());
        // No onCreate runs for the live build, so Initialize is raised by hand to fill the new
        // list.
        EventDispatcher.dispatchEvent(current, "Initialize");
        // The old list view stays at index 0, and the new viewer's view is added after it.
        assertEquals(List.of("Delhi", "Agra"), shown(current, 1));
    }
}
