/*
 * Builds the History screen of an App Inventor app on the Kawa Scheme runtime: a list view of past
 * entries, a TinyDB store, and a rewarded-video ad component. run(CallContext) records properties,
 * event handlers, event registrations and components, applying them at once when the REPL flag is
 * set and otherwise queuing them in per-form lists. $define then drains those lists in a fixed
 * order: environment, events, globals, deferred properties, component creation, init thunks,
 * Initialize calls. Event handlers read the stored "History" string, split it on "_" and show the
 * parts. Picking an item closes the screen and returns it, and the menu can clear the store.
 */
package io.miredex.sarat107230.Indian_Mini;

import com.google.appinventor.components.runtime.AdmobRewardedVideo;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.ListView;
import com.google.appinventor.components.runtime.TinyDB;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.PairWithPosition;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;

/**
 * Acts as both the Android form and the Kawa module body, with HistoryFrame routing ModuleMethod
 * calls back into its instance methods by selector number.
 */
public class History extends Form implements Runnable {
    /**
     * Cleared at the start of run(CallContext) and set to the live instance in $define after run()
     * returns, even if run() threw.
     */
    public static History History;
    /**
     * These static ModuleMethods are reassigned by every constructor call, so they point at the
     * frame of the most recently constructed instance.
     */
    static ModuleMethod nullThunkMethod = null;
    static ModuleMethod setPropertiesMethod = null;
    /**
     * Init thunk for the ad component in the REPL branch; setAdUnitIdMethod2 plays the same role
     * for components created by $define.
     */
    static ModuleMethod setAdUnitIdMethod = null;
    static ModuleMethod setAdUnitIdMethod2 = null;
    /**
     * Symbol constants used as keys in the form environment, as component and property names for
     * runtime calls, and as names of the ModuleMethods.
     */
    static final SimpleSymbol symAny;
    static final SimpleSymbol symLookupHandler;
    static final SimpleSymbol symDispatchEvent;
    static final SimpleSymbol symSendError;
    static final SimpleSymbol symAddToFormDoAfterCreation;
    static final SimpleSymbol symAddToGlobalVars;
    static final SimpleSymbol symAddToComponents;
    static final SimpleSymbol symAddToEvents;
    static final SimpleSymbol symAddToGlobalVarEnvironment;
    static final SimpleSymbol symIsBoundInFormEnvironment;
    static final SimpleSymbol symLookupInFormEnvironment;
    static final SimpleSymbol symAddToFormEnvironment;
    static final SimpleSymbol symAndroidLogForm;
    static final SimpleSymbol symAdLoaded;
    static final SimpleSymbol symAdMobAdLoaded;
    static final SimpleSymbol symShowAd;
    /**
     * Class names handed to component creation: the Comp strings go into the queued descriptors,
     * the Repl strings go to addComponentWithinRepl; each pair holds the same text.
     */
    static final FString adMobClassComp;
    static final SimpleSymbol symAdUnitId;
    static final FString adMobClassRepl;
    static final FString tinyDbClassComp;
    static final FString tinyDbClassRepl;
    static final SimpleSymbol symAfterPicking;
    static final SimpleSymbol symHistoryViewerAfterPicking;
    /**
     * Lists of type symbols, one per argument, passed with primitive and component calls so the
     * runtime can coerce arguments; this one holds a single "any" for close screen with value.
     */
    static final PairWithPosition posCloseScreenValue;
    static final SimpleSymbol symSelection;
    static final FString listViewClassComp;
    static final FString listViewClassRepl;
    static final SimpleSymbol symBackPressed;
    static final SimpleSymbol symHistoryBackPressed;
    static final SimpleSymbol symInitialize;
    static final SimpleSymbol symHistoryInitialize;
    static final SimpleSymbol symLoadAd;
    static final SimpleSymbol symAdMobRewardedVideo;
    static final SimpleSymbol symText;
    static final PairWithPosition posSplitInit;
    static final PairWithPosition posGetValueSplitInit;
    static final SimpleSymbol symMenuItemSelected;
    static final SimpleSymbol symHistoryMenuItemSelected;
    static final SimpleSymbol symList;
    static final PairWithPosition posSplit;
    static final PairWithPosition posGetValueSplit;
    static final SimpleSymbol symGetValue;
    static final SimpleSymbol symElements;
    static final SimpleSymbol symHistoryViewer;
    static final SimpleSymbol symClearAll;
    static final SimpleSymbol symHistoryStorage;
    static final PairWithPosition posMenuItemEquals;
    static final SimpleSymbol symMenuItem;
    static final SimpleSymbol symMenuInitialize;
    static final SimpleSymbol symHistoryMenuInitialize;
    static final PairWithPosition posList;
    static final PairWithPosition posMakeList;
    static final SimpleSymbol symAddMenuItem;
    static final SimpleSymbol symTitle;
    static final SimpleSymbol symSplashIcon;
    /**
     * Both colour properties are set from the same literal value.
     */
    static final IntNum primaryColorDarkValue;
    static final SimpleSymbol symPrimaryColorDark;
    static final SimpleSymbol symNumber;
    static final IntNum primaryColorValue;
    static final SimpleSymbol symPrimaryColor;
    static final SimpleSymbol symAppName;
    static final SimpleSymbol symNullValue;
    static final SimpleSymbol symGetMessage;
    static final SimpleSymbol symHistory;
    /**
     * Debug-form flag; run(CallContext) sets it to FALSE.
     */
    public Boolean $Stdebug$Mnform$St;
    /**
     * The three component fields are filled reflectively in $define by SlotSet using the
     * component-name symbol, so each field name must match its symbol text exactly.
     */
    public AdmobRewardedVideo AdMob_RewardedVideo1jdoe;
    public TinyDB History_Storage;
    public ListView History_viewer;
    /**
     * Pending work lists, each built by consing onto the front and so held newest first; $define
     * reverses them to restore declaration order.
     */
    public LList components$Mnto$Mncreate;
    public LList events$Mnto$Mnregister;
    public LList form$Mndo$Mnafter$Mncreation;
    /**
     * Maps symbols to the form itself, its components and its event-handler ModuleMethods;
     * dispatchEvent and lookupHandler read from it.
     */
    public Environment form$Mnenvironment;
    public Symbol form$Mnname$Mnsymbol;
    /**
     * Holds global variable values; the only entry $define adds is *the-null-value*.
     */
    public Environment global$Mnvar$Mnenvironment;
    public LList global$Mnvars$Mnto$Mncreate;
    /**
     * Each ModuleMethod below is built in the constructor with a selector that HistoryFrame's
     * switch statements route back to the matching method here.
     */
    public final ModuleMethod android$Mnlog$Mnform;
    public final ModuleMethod add$Mnto$Mnform$Mnenvironment;
    public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;
    public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;
    public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;
    public final ModuleMethod add$Mnto$Mnevents;
    public final ModuleMethod add$Mnto$Mncomponents;
    public final ModuleMethod add$Mnto$Mnglobal$Mnvars;
    public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;
    public final ModuleMethod send$Mnerror;
    public final ModuleMethod process$Mnexception;
    public final ModuleMethod dispatchEvent;
    public final ModuleMethod lookup$Mnhandler;
    public final ModuleMethod $define;
    public final ModuleMethod History$MenuInitialize;
    public final ModuleMethod History$MenuItemSelected;
    public final ModuleMethod History$Initialize;
    public final ModuleMethod History$BackPressed;
    public final ModuleMethod History_viewer$AfterPicking;
    public final ModuleMethod AdMob_RewardedVideo1jdoe$AdLoaded;

    static {
        try {
            // Each new symbol is passed through readResolve and the returned object is kept as the
            // constant.
            symAny = (SimpleSymbol) new SimpleSymbol("any").readResolve();
            symLookupHandler = (SimpleSymbol) new SimpleSymbol("lookup-handler").readResolve();
            symDispatchEvent = (SimpleSymbol) new SimpleSymbol("dispatchEvent").readResolve();
            symSendError = (SimpleSymbol) new SimpleSymbol("send-error").readResolve();
            symAddToFormDoAfterCreation = (SimpleSymbol) new SimpleSymbol("add-to-form-do-after-creation").readResolve();
            symAddToGlobalVars = (SimpleSymbol) new SimpleSymbol("add-to-global-vars").readResolve();
            symAddToComponents = (SimpleSymbol) new SimpleSymbol("add-to-components").readResolve();
            symAddToEvents = (SimpleSymbol) new SimpleSymbol("add-to-events").readResolve();
            symAddToGlobalVarEnvironment = (SimpleSymbol) new SimpleSymbol("add-to-global-var-environment").readResolve();
            symIsBoundInFormEnvironment = (SimpleSymbol) new SimpleSymbol("is-bound-in-form-environment").readResolve();
            symLookupInFormEnvironment = (SimpleSymbol) new SimpleSymbol("lookup-in-form-environment").readResolve();
            symAddToFormEnvironment = (SimpleSymbol) new SimpleSymbol("add-to-form-environment").readResolve();
            symAndroidLogForm = (SimpleSymbol) new SimpleSymbol("android-log-form").readResolve();
            symAdLoaded = (SimpleSymbol) new SimpleSymbol("AdLoaded").readResolve();
            symAdMobAdLoaded = (SimpleSymbol) new SimpleSymbol("AdMob_RewardedVideo1jdoe$AdLoaded").readResolve();
            symShowAd = (SimpleSymbol) new SimpleSymbol("ShowAd").readResolve();
            adMobClassComp = new FString("com.google.appinventor.components.runtime.AdmobRewardedVideo");
            symAdUnitId = (SimpleSymbol) new SimpleSymbol("AdUnitId").readResolve();
            adMobClassRepl = new FString("com.google.appinventor.components.runtime.AdmobRewardedVideo");
            tinyDbClassComp = new FString("com.google.appinventor.components.runtime.TinyDB");
            tinyDbClassRepl = new FString("com.google.appinventor.components.runtime.TinyDB");
            symAfterPicking = (SimpleSymbol) new SimpleSymbol("AfterPicking").readResolve();
            symHistoryViewerAfterPicking = (SimpleSymbol) new SimpleSymbol("History_viewer$AfterPicking").readResolve();
            // Each PairWithPosition below is a type list for one call; the trailing number and
            // path only record a source position.
            posCloseScreenValue = PairWithPosition.make(symAny, LList.Empty, "/tmp/1536318712298_0.9500934273083721-0/youngandroidproject/../src/io/miredex/jdoe/Indian_Mini/History.yail", 127090);
            symSelection = (SimpleSymbol) new SimpleSymbol("Selection").readResolve();
            listViewClassComp = new FString("com.google.appinventor.components.runtime.ListView");
            listViewClassRepl = new FString("com.google.appinventor.components.runtime.ListView");
            symBackPressed = (SimpleSymbol) new SimpleSymbol("BackPressed").readResolve();
            symHistoryBackPressed = (SimpleSymbol) new SimpleSymbol("History$BackPressed").readResolve();
            symInitialize = (SimpleSymbol) new SimpleSymbol("Initialize").readResolve();
            symHistoryInitialize = (SimpleSymbol) new SimpleSymbol("History$Initialize").readResolve();
            symLoadAd = (SimpleSymbol) new SimpleSymbol("LoadAd").readResolve();
            symAdMobRewardedVideo = (SimpleSymbol) new SimpleSymbol("AdMob_RewardedVideo1jdoe").readResolve();
            symText = (SimpleSymbol) new SimpleSymbol("text").readResolve();
            // Types for the split call in Initialize: both the string and the separator are text.
            posSplitInit = PairWithPosition.make(symText, PairWithPosition.make(symText, LList.Empty, "/tmp/1536318712298_0.9500934273083721-0/youngandroidproject/../src/io/miredex/jdoe/Indian_Mini/History.yail", 90334), "/tmp/1536318712298_0.9500934273083721-0/youngandroidproject/../src/io/miredex/jdoe/Indian_Mini/History.yail", 90328);
            // Types for GetValue in Initialize: the tag is text, the default value is any.
            posGetValueSplitInit = PairWithPosition.make(symText, PairWithPosition.make(symAny, LList.Empty, "/tmp/1536318712298_0.9500934273083721-0/youngandroidproject/../src/io/miredex/jdoe/Indian_Mini/History.yail", 90316), "/tmp/1536318712298_0.9500934273083721-0/youngandroidproject/../src/io/miredex/jdoe/Indian_Mini/History.yail", 90310);
            symMenuItemSelected = (SimpleSymbol) new SimpleSymbol("MenuItemSelected").readResolve();
            symHistoryMenuItemSelected = (SimpleSymbol) new SimpleSymbol("History$MenuItemSelected").readResolve();
            symList = (SimpleSymbol) new SimpleSymbol("list").readResolve();
            posSplit = PairWithPosition.make(symText, PairWithPosition.make(symText, LList.Empty, "/tmp/1536318712298_0.9500934273083721-0/youngandroidproject/../src/io/miredex/jdoe/Indian_Mini/History.yail", 82344), "/tmp/1536318712298_0.9500934273083721-0/youngandroidproject/../src/io/miredex/jdoe/Indian_Mini/History.yail", 82338);
            posGetValueSplit = PairWithPosition.make(symText, PairWithPosition.make(symAny, LList.Empty, "/tmp/1536318712298_0.9500934273083721-0/youngandroidproject/../src/io/miredex/jdoe/Indian_Mini/History.yail", 82326), "/tmp/1536318712298_0.9500934273083721-0/youngandroidproject/../src/io/miredex/jdoe/Indian_Mini/History.yail", 82320);
            symGetValue = (SimpleSymbol) new SimpleSymbol("GetValue").readResolve();
            symElements = (SimpleSymbol) new SimpleSymbol("Elements").readResolve();
            symHistoryViewer = (SimpleSymbol) new SimpleSymbol("History_viewer").readResolve();
            symClearAll = (SimpleSymbol) new SimpleSymbol("ClearAll").readResolve();
            symHistoryStorage = (SimpleSymbol) new SimpleSymbol("History_Storage").readResolve();
            // Types for the two operands of the "=" comparison in MenuItemSelected.
            posMenuItemEquals = PairWithPosition.make(symAny, PairWithPosition.make(symAny, LList.Empty, "/tmp/1536318712298_0.9500934273083721-0/youngandroidproject/../src/io/miredex/jdoe/Indian_Mini/History.yail", 82031), "/tmp/1536318712298_0.9500934273083721-0/youngandroidproject/../src/io/miredex/jdoe/Indian_Mini/History.yail", 82026);
            symMenuItem = (SimpleSymbol) new SimpleSymbol("$menuItem").readResolve();
            symMenuInitialize = (SimpleSymbol) new SimpleSymbol("MenuInitialize").readResolve();
            symHistoryMenuInitialize = (SimpleSymbol) new SimpleSymbol("History$MenuInitialize").readResolve();
            // Types for AddMenuItem, which takes one list argument.
            posList = PairWithPosition.make(symList, LList.Empty, "/tmp/1536318712298_0.9500934273083721-0/youngandroidproject/../src/io/miredex/jdoe/Indian_Mini/History.yail", 73897);
            // Types for the single element passed to "make a list".
            posMakeList = PairWithPosition.make(symAny, LList.Empty, "/tmp/1536318712298_0.9500934273083721-0/youngandroidproject/../src/io/miredex/jdoe/Indian_Mini/History.yail", 73873);
            symAddMenuItem = (SimpleSymbol) new SimpleSymbol("AddMenuItem").readResolve();
            symTitle = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
            symSplashIcon = (SimpleSymbol) new SimpleSymbol("SplashIcon").readResolve();
            primaryColorDarkValue = IntNum.make(new int[]{-26317, 0});
            symPrimaryColorDark = (SimpleSymbol) new SimpleSymbol("PrimaryColorDark").readResolve();
            symNumber = (SimpleSymbol) new SimpleSymbol("number").readResolve();
            primaryColorValue = IntNum.make(new int[]{-26317, 0});
            symPrimaryColor = (SimpleSymbol) new SimpleSymbol("PrimaryColor").readResolve();
            symAppName = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
            symNullValue = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
            symGetMessage = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
            symHistory = (SimpleSymbol) new SimpleSymbol("History").readResolve();
        } catch (Throwable undeclared) {
            // rethrow lets any checked throwable escape the static initializer without a throws
            // clause.
            throw rethrow(undeclared);
        }
    }

    /**
     * Single-argument form used during component creation; an unbound name yields Boolean.FALSE,
     * not null.
     */
    public Object lookupInFormEnvironment(Symbol symbol) {
        return lookupInFormEnvironment(symbol, Boolean.FALSE);
    }

    /**
     * Module body: resets the form's state, then declares properties, handlers, events and
     * components, each with a REPL branch that applies it immediately and a compiled branch that
     * queues it for $define.
     */
    public final void run(CallContext $ctx) {
        Consumer $result = $ctx.consumer;
        runtime.$instance.run();
        $Stdebug$Mnform$St = Boolean.FALSE;
        // The form environment is named after the screen symbol, and the global-variable
        // environment gets the same name with "-global-vars" appended, e.g. "History-global-vars".
        form$Mnenvironment = Environment.make(misc.symbol$To$String(symHistory));
        FString fString = strings.stringAppend(new Object[]{misc.symbol$To$String(symHistory), "-global-vars"});
        global$Mnvar$Mnenvironment = Environment.make(fString == null ? null : fString.toString());
        History = null;
        form$Mnname$Mnsymbol = symHistory;
        // All four pending lists start empty so a repeated run does not keep descriptors from a
        // previous pass.
        events$Mnto$Mnregister = LList.Empty;
        components$Mnto$Mncreate = LList.Empty;
        global$Mnvars$Mnto$Mncreate = LList.Empty;
        form$Mndo$Mnafter$Mncreation = LList.Empty;
        runtime.$instance.run();
        Object obj = runtime.$Stthis$Mnis$Mnthe$Mnrepl$St;
        // In the REPL the five screen properties are set now; otherwise setProperties is wrapped
        // in a Promise and forced by $define after the globals exist.
        if (obj != Boolean.FALSE) {
            runtime.setAndCoerceProperty$Ex(symHistory, symAppName, "Indian_Mini", symText);
            runtime.setAndCoerceProperty$Ex(symHistory, symPrimaryColor, primaryColorValue, symNumber);
            runtime.setAndCoerceProperty$Ex(symHistory, symPrimaryColorDark, primaryColorDarkValue, symNumber);
            runtime.setAndCoerceProperty$Ex(symHistory, symSplashIcon, "splash.jpg", symText);
            // Under the Runnable entry point the consumer is VoidConsumer, so values written here
            // are discarded.
            Values.writeValues(runtime.setAndCoerceProperty$Ex(symHistory, symTitle, "History", symText), $result);
        } else {
            addToFormDoAfterCreation(new Promise(setPropertiesMethod));
        }
        obj = runtime.$Stthis$Mnis$Mnthe$Mnrepl$St;
        // Handler registration pattern, repeated for each event: store the handler ModuleMethod
        // under its component$event symbol, then record the component/event pair; the REPL branch
        // registers the event with the dispatcher at once.
        if (obj != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(symHistoryMenuInitialize, this.History$MenuInitialize);
        } else {
            addToFormEnvironment(symHistoryMenuInitialize, this.History$MenuInitialize);
        }
        obj = runtime.$Stthis$Mnis$Mnthe$Mnrepl$St;
        if (obj != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "History", "MenuInitialize");
        } else {
            addToEvents(symHistory, symMenuInitialize);
        }
        obj = runtime.$Stthis$Mnis$Mnthe$Mnrepl$St;
        if (obj != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(symHistoryMenuItemSelected, this.History$MenuItemSelected);
        } else {
            addToFormEnvironment(symHistoryMenuItemSelected, this.History$MenuItemSelected);
        }
        obj = runtime.$Stthis$Mnis$Mnthe$Mnrepl$St;
        if (obj != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "History", "MenuItemSelected");
        } else {
            addToEvents(symHistory, symMenuItemSelected);
        }
        obj = runtime.$Stthis$Mnis$Mnthe$Mnrepl$St;
        if (obj != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(symHistoryInitialize, this.History$Initialize);
        } else {
            addToFormEnvironment(symHistoryInitialize, this.History$Initialize);
        }
        obj = runtime.$Stthis$Mnis$Mnthe$Mnrepl$St;
        if (obj != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "History", "Initialize");
        } else {
            addToEvents(symHistory, symInitialize);
        }
        obj = runtime.$Stthis$Mnis$Mnthe$Mnrepl$St;
        if (obj != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(symHistoryBackPressed, this.History$BackPressed);
        } else {
            addToFormEnvironment(symHistoryBackPressed, this.History$BackPressed);
        }
        obj = runtime.$Stthis$Mnis$Mnthe$Mnrepl$St;
        if (obj != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "History", "BackPressed");
        } else {
            addToEvents(symHistory, symBackPressed);
        }
        // The field stays null until $define creates the ListView and assigns it by name.
        History_viewer = null;
        obj = runtime.$Stthis$Mnis$Mnthe$Mnrepl$St;
        if (obj != Boolean.FALSE) {
            // Components are queued in the order ListView, TinyDB, ad component; $define creates
            // and initializes them in that same order after reversing the list.
            Values.writeValues(runtime.addComponentWithinRepl(symHistory, listViewClassRepl, symHistoryViewer, Boolean.FALSE), $result);
        } else {
            // No init thunk (Boolean.FALSE), so $define's thunk pass skips this component.
            addToComponents(symHistory, listViewClassComp, symHistoryViewer, Boolean.FALSE);
        }
        obj = runtime.$Stthis$Mnis$Mnthe$Mnrepl$St;
        if (obj != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(symHistoryViewerAfterPicking, this.History_viewer$AfterPicking);
        } else {
            addToFormEnvironment(symHistoryViewerAfterPicking, this.History_viewer$AfterPicking);
        }
        obj = runtime.$Stthis$Mnis$Mnthe$Mnrepl$St;
        if (obj != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "History_viewer", "AfterPicking");
        } else {
            addToEvents(symHistoryViewer, symAfterPicking);
        }
        History_Storage = null;
        obj = runtime.$Stthis$Mnis$Mnthe$Mnrepl$St;
        if (obj != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(symHistory, tinyDbClassRepl, symHistoryStorage, Boolean.FALSE), $result);
        } else {
            addToComponents(symHistory, tinyDbClassComp, symHistoryStorage, Boolean.FALSE);
        }
        AdMob_RewardedVideo1jdoe = null;
        obj = runtime.$Stthis$Mnis$Mnthe$Mnrepl$St;
        if (obj != Boolean.FALSE) {
            // Only the ad component carries an init thunk, which sets its AdUnitId once the
            // component exists.
            Values.writeValues(runtime.addComponentWithinRepl(symHistory, adMobClassRepl, symAdMobRewardedVideo, setAdUnitIdMethod), $result);
        } else {
            addToComponents(symHistory, adMobClassComp, symAdMobRewardedVideo, setAdUnitIdMethod2);
        }
        obj = runtime.$Stthis$Mnis$Mnthe$Mnrepl$St;
        if (obj != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(symAdMobAdLoaded, this.AdMob_RewardedVideo1jdoe$AdLoaded);
        } else {
            addToFormEnvironment(symAdMobAdLoaded, this.AdMob_RewardedVideo1jdoe$AdLoaded);
        }
        obj = runtime.$Stthis$Mnis$Mnthe$Mnrepl$St;
        if (obj != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "AdMob_RewardedVideo1jdoe", "AdLoaded");
        } else {
            addToEvents(symAdMobRewardedVideo, symAdLoaded);
        }
        // Runs after every declaration above has been recorded or applied.
        runtime.initRuntime();
    }

    /**
     * Deferred counterpart of the REPL property block in run(CallContext): it sets the same five
     * screen properties with the same values, returning the result of the Title assignment.
     */
    static Object setProperties() {
        runtime.setAndCoerceProperty$Ex(symHistory, symAppName, "Indian_Mini", symText);
        runtime.setAndCoerceProperty$Ex(symHistory, symPrimaryColor, primaryColorValue, symNumber);
        runtime.setAndCoerceProperty$Ex(symHistory, symPrimaryColorDark, primaryColorDarkValue, symNumber);
        runtime.setAndCoerceProperty$Ex(symHistory, symSplashIcon, "splash.jpg", symText);
        return runtime.setAndCoerceProperty$Ex(symHistory, symTitle, "History", symText);
    }

    /**
     * Handler for the screen's MenuInitialize event: builds a one-element list and passes it to
     * AddMenuItem, so the menu shows a single "Clear History" entry.
     */
    public Object History$MenuInitialize() throws Throwable {
        runtime.setThisForm();
        return runtime.callComponentMethod(symHistory, symAddMenuItem, LList.list1(runtime.callYailPrimitive(runtime.make$Mnyail$Mnlist, LList.list1("Clear History"), posMakeList, "make a list")), posList);
    }

    /**
     * Handler for MenuItemSelected: the sanitized item text decides whether to clear storage, and
     * the list view is reloaded in every case.
     */
    public Object History$MenuItemSelected(Object menuItem) throws Throwable {
        Object sanMenuItem = runtime.sanitizeComponentData(menuItem);
        runtime.setThisForm();
        Object obj = sanMenuItem;
        // a Package value marks an unbound variable
        if (sanMenuItem instanceof Package) {
            Object[] objArr = new Object[3];
            objArr[0] = "The variable ";
            objArr[1] = runtime.getDisplayRepresentation(symMenuItem);
            objArr[2] = " is not bound in the current context";
            obj = runtime.signalRuntimeError(strings.stringAppend(objArr), "Unbound Variable");
        }
        // Only an item equal to "Clear History" wipes the TinyDB; any other selection just falls
        // through to the refresh.
        if (runtime.callYailPrimitive(runtime.yail$Mnequal$Qu, LList.list2(obj, "Clear History"), posMenuItemEquals, "=") != Boolean.FALSE) {
            runtime.callComponentMethod(symHistoryStorage, symClearAll, LList.Empty, LList.Empty);
        }
        // Reads the "History" tag with "_" as the default when absent, splits on "_", and sets the
        // result as the list elements; e.g. a stored "Delhi_Goa_Pune" becomes the three items
        // Delhi, Goa, Pune.
        return runtime.setAndCoerceProperty$Ex(symHistoryViewer, symElements, runtime.callYailPrimitive(runtime.string$Mnsplit, LList.list2(runtime.callComponentMethod(symHistoryStorage, symGetValue, LList.list2("History", "_"), posGetValueSplit), "_"), posSplit, "split"), symList);
    }

    /**
     * Handler for the screen's Initialize event, reached through callInitialize at the end of
     * $define or through event dispatch.
     */
    public Object History$Initialize() throws Throwable {
        runtime.setThisForm();
        // Same read-and-split as MenuItemSelected, so the list shows the stored entries as soon as
        // the screen opens.
        runtime.setAndCoerceProperty$Ex(symHistoryViewer, symElements, runtime.callYailPrimitive(runtime.string$Mnsplit, LList.list2(runtime.callComponentMethod(symHistoryStorage, symGetValue, LList.list2("History", "_"), posGetValueSplitInit), "_"), posSplitInit, "split"), symList);
        // Requesting an ad here leads to AdLoaded, which shows it, so an ad is shown once per
        // screen start if one loads.
        return runtime.callComponentMethod(symAdMobRewardedVideo, symLoadAd, LList.Empty, LList.Empty);
    }

    /**
     * Back button closes the screen without returning a value.
     */
    public Object History$BackPressed() throws Throwable {
        runtime.setThisForm();
        return runtime.callYailPrimitive(runtime.close$Mnscreen, LList.Empty, LList.Empty, "close screen");
    }

    public Object History_viewer$AfterPicking() throws Throwable {
        runtime.setThisForm();
        // Returns the picked Selection text to the screen that opened this one.
        return runtime.callYailPrimitive(runtime.close$Mnscreen$Mnwith$Mnvalue, LList.list1(runtime.get$Mnproperty.apply2(symHistoryViewer, symSelection)), posCloseScreenValue, "close screen with value");
    }

    /**
     * REPL-side init thunk for the ad component; it only works after that component is bound under
     * its name.
     */
    static Object setAdUnitId() {
        return runtime.setAndCoerceProperty$Ex(symAdMobRewardedVideo, symAdUnitId, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", symText);
    }

    /**
     * Init thunk queued with the component descriptor and run by $define after all components
     * exist; sets the same AdUnitId as setAdUnitId.
     */
    static Object setAdUnitIdAgain() {
        return runtime.setAndCoerceProperty$Ex(symAdMobRewardedVideo, symAdUnitId, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", symText);
    }

    /**
     * Fires after LoadAd succeeds and immediately calls ShowAd.
     */
    public Object AdMob_RewardedVideo1jdoe$AdLoaded() {
        runtime.setThisForm();
        return runtime.callComponentMethod(symAdMobRewardedVideo, symShowAd, LList.Empty, LList.Empty);
    }

    /**
     * Logging hook with an empty body; messages formatted by the environment methods end here.
     */
    public void androidLogForm(Object message) {
    }

    /**
     * Puts a name/value pair into the form environment; an existing binding for the same name is
     * replaced by put.
     */
    public void addToFormEnvironment(Symbol name, Object value) {
        Object[] objArr = new Object[4];
        objArr[0] = "Adding ~A to env ~A with value ~A";
        objArr[1] = name;
        objArr[2] = form$Mnenvironment;
        objArr[3] = value;
        // The formatted "Adding ~A to env ~A with value ~A" text is passed to androidLogForm,
        // which does nothing with it.
        androidLogForm(Format.formatToString(0, objArr));
        form$Mnenvironment.put(name, value);
    }

    /**
     * Returns default when the environment has not been created yet or the name is unbound, so it
     * can be called before run(CallContext).
     */
    public Object lookupInFormEnvironment(Symbol name, Object default$Mnvalue) {
        return form$Mnenvironment != null && form$Mnenvironment.isBound(name) ? form$Mnenvironment.get(name) : default$Mnvalue;
    }

    /**
     * Unlike lookupInFormEnvironment this assumes the form environment exists.
     */
    public boolean isBoundInFormEnvironment(Symbol name) {
        return form$Mnenvironment.isBound(name);
    }

    /**
     * Same as addToFormEnvironment but writes to the global-variable environment.
     */
    public void addToGlobalVarEnvironment(Symbol name, Object value) {
        Object[] objArr = new Object[4];
        objArr[0] = "Adding ~A to env ~A with value ~A";
        objArr[1] = name;
        objArr[2] = global$Mnvar$Mnenvironment;
        objArr[3] = value;
        androidLogForm(Format.formatToString(0, objArr));
        global$Mnvar$Mnenvironment.put(name, value);
    }

    /**
     * Each entry is a pair (component . event); $define reads car as the component name and cdr as
     * the event name.
     */
    public void addToEvents(Object componentName, Object eventName) {
        events$Mnto$Mnregister = lists.cons(lists.cons(componentName, eventName), events$Mnto$Mnregister);
    }

    /**
     * Each descriptor is a four-element list (container type name thunk); $define reads them back
     * with car, cadr, caddr and cadddr.
     */
    public void addToComponents(Object containerName, Object componentType, Object componentName, Object initializeThunk) {
        components$Mnto$Mncreate = lists.cons(LList.list4(containerName, componentType, componentName, initializeThunk), components$Mnto$Mncreate);
    }

    /**
     * Each entry is (symbol thunk); $define calls the thunk and binds its result under the symbol.
     */
    public void addToGlobalVars(Object var, Object thunk) {
        global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, thunk), global$Mnvars$Mnto$Mncreate);
    }

    /**
     * Thunks are forced by $define in the order they were added.
     */
    public void addToFormDoAfterCreation(Object thunk) {
        form$Mndo$Mnafter$Mncreation = lists.cons(thunk, form$Mndo$Mnafter$Mncreation);
    }

    /**
     * Forwards the error's string form to RetValManager; a null error sends null.
     */
    public void sendError(Object error) {
        String obj = error == null ? null : error.toString();
        RetValManager.sendError(obj);
    }

    /**
     * Shows a runtime error alert with an "End Application" button; the title is the
     * YailRuntimeError's own type or "Runtime Error" for any other throwable.
     */
    public void processException(Object exception) {
        try {
            // getMessage is reached reflectively through GetNamedPart, so any object with such a
            // method works; a null message is passed on as null.
            Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(exception, symGetMessage));
            RuntimeErrorAlert.alert(this, message == null ? null : message.toString(),
                    exception instanceof YailRuntimeError ? ((YailRuntimeError) exception).getErrorType() : "Runtime Error",
                    "End Application");
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Routes a component event to its handler; returns true only when the handler ran without
     * throwing.
     */
    @Override
    public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
        boolean handled;
        SimpleSymbol componentNameSymbol = misc.string$To$Symbol(componentName);
        // A name missing from the environment means the form no longer owns that component, so the
        // delegation is dropped for future events.
        if (isBoundInFormEnvironment(componentNameSymbol)) {
            Object registeredComponent = lookupInFormEnvironment(componentNameSymbol, Boolean.FALSE);
            // The identity check rejects events from a different object registered under the same
            // name, without unregistering.
            if (registeredComponent != component) {
                handled = false;
            } else {
                Object handler = lookupHandler(componentName, eventName);
                try {
                    // The Java argument array becomes a Scheme list and is applied to the handler,
                    // so the handler's arity must match the event's argument count.
                    Scheme.apply.apply2(handler, LList.makeList(args, 0));
                    handled = true;
                } catch (Throwable exception) {
                    androidLogForm(exception.getMessage());
                    exception.printStackTrace();
                    processException(exception);
                    handled = false;
                }
            }
        } else {
            EventDispatcher.unregisterEventForDelegation(this, componentName, eventName);
            handled = false;
        }
        return handled;
    }

    /**
     * Builds the full event name from the component and event names and looks it up;
     * run(CallContext) stores handlers under names like History_viewer$AfterPicking, and a missing
     * handler yields Boolean.FALSE.
     */
    public Object lookupHandler(Object componentName, Object eventName) {
        String componentNameString = componentName == null ? null : componentName.toString();
        String eventNameString = eventName == null ? null : eventName.toString();
        return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(componentNameString, eventNameString)), Boolean.FALSE);
    }

    /**
     * Completes screen setup after run(): binds the form, registers events, creates globals,
     * forces deferred work, creates components, runs their init thunks and calls their Initialize
     * in that order.
     */
    @Override
    public void $define() {
        try {
            Language.setDefaults(Scheme.getInstance());
            try {
                // An exception from the module body is reported but does not stop the rest of
                // setup.
                run();
            } catch (Exception e) {
                androidLogForm(e.getMessage());
                processException(e);
            }
            History = this;
            // The form must be bound under its own name before components are created, because
            // each descriptor's container symbol (History) is resolved here; unbound, the
            // container would be Boolean.FALSE.
            addToFormEnvironment(symHistory, this);
            // Registers every recorded (component . event) pair with the dispatcher; the list is
            // newest first, and registration order does not affect routing.
            for (Object event$Mninfo$Qu = events$Mnto$Mnregister; event$Mninfo$Qu != LList.Empty; event$Mninfo$Qu = ((Pair) event$Mninfo$Qu).getCdr()) {
                Object event$Mninfo = ((Pair) event$Mninfo$Qu).getCar();
                Object car = lists.car.apply1(event$Mninfo);
                String componentName = car == null ? null : car.toString();
                Object cdr = lists.cdr.apply1(event$Mninfo);
                EventDispatcher.registerEventForDelegation(this, componentName, cdr == null ? null : cdr.toString());
            }
            try {
                // Added last but consed to the front, so after reversal *the-null-value* is bound
                // last, to the null returned by nullThunk.
                addToGlobalVars(symNullValue, nullThunkMethod);
                for (Object var$Mnval$Qu = lists.reverse(global$Mnvars$Mnto$Mncreate); var$Mnval$Qu != LList.Empty; var$Mnval$Qu = ((Pair) var$Mnval$Qu).getCdr()) {
                    Object var$Mnval = ((Pair) var$Mnval$Qu).getCar();
                    Object var = lists.car.apply1(var$Mnval);
                    Object val$Mnthunk = lists.cadr.apply1(var$Mnval);
                    Symbol varSymbol;
                    try {
                        varSymbol = (Symbol) var;
                    } catch (ClassCastException e2) {
                        // A non-symbol variable name is reported as a wrong-type argument for
                        // add-to-global-var-environment.
                        throw new WrongType(e2, "add-to-global-var-environment", 0, var);
                    }
                    addToGlobalVarEnvironment(varSymbol, Scheme.applyToArgs.apply1(val$Mnthunk));
                }
                // Forces the deferred Promises, here the setProperties call, after globals and
                // before components exist.
                for (Object rest = lists.reverse(form$Mndo$Mnafter$Mncreation); rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
                    Object thunk = ((Pair) rest).getCar();
                    misc.force(thunk);
                }
                // The reversed list is reused by the three loops below, so each pass walks
                // components in declaration order: ListView, TinyDB, ad component.
                LList component$Mndescriptors = lists.reverse(components$Mnto$Mncreate);
                for (Object rest = component$Mndescriptors; rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
                    Object component$Mninfo = ((Pair) rest).getCar();
                    Object component$Mnname = lists.caddr.apply1(component$Mninfo);
                    Object component$Mntype = lists.cadr.apply1(component$Mninfo);
                    Object container$Mnsymbol = lists.car.apply1(component$Mninfo);
                    try {
                        Object component$Mncontainer = lookupInFormEnvironment((Symbol) container$Mnsymbol);
                        // Instantiates the class named by the descriptor, passing the container as
                        // the constructor argument.
                        Object component$Mnobject = Invoke.make.apply2(component$Mntype, component$Mncontainer);
                        // Stores the new object in the field whose name matches the component
                        // symbol, then binds it in the environment so handlers and dispatchEvent
                        // can find it.
                        SlotSet.set$Mnfield$Ex.apply3(this, component$Mnname, component$Mnobject);
                        try {
                            addToFormEnvironment((Symbol) component$Mnname, component$Mnobject);
                        } catch (ClassCastException e4) {
                            throw new WrongType(e4, "add-to-form-environment", 0, component$Mnname);
                        }
                    } catch (ClassCastException e6) {
                        throw new WrongType(e6, "lookup-in-form-environment", 0, container$Mnsymbol);
                    }
                }
                // Init thunks run only after every component exists; the descriptors queued by run
                // carry Boolean.FALSE for ListView and TinyDB, so only the ad component's thunk
                // runs.
                for (Object rest = component$Mndescriptors; rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
                    Object init$Mnthunk = lists.cadddr.apply1(((Pair) rest).getCar());
                    if (init$Mnthunk != Boolean.FALSE) {
                        Scheme.applyToArgs.apply1(init$Mnthunk);
                    }
                }
                // Last pass reads each component back from its field and fires its Initialize.
                for (Object rest = component$Mndescriptors; rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
                    Object component = SlotGet.field.apply2(this, lists.caddr.apply1(((Pair) rest).getCar()));
                    callInitialize(component);
                }
            } catch (YailRuntimeError ex) {
                processException(ex);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Joins the names of the given symbols into one symbol, e.g. foo and bar give foobar; a
     * non-symbol argument fails the cast.
     */
    public static SimpleSymbol symbolAppend(Object[] arg$Mnlist) {
        try {
            LList symbols = LList.makeList(arg$Mnlist, 0);
            LList names = LList.Empty;
            Object rest = symbols;
            while (rest != LList.Empty) {
                Pair pair = (Pair) rest;
                rest = pair.getCdr();
                // Names are collected in reverse and restored by reverseInPlace before
                // string-append.
                names = Pair.make(misc.symbol$To$String((Symbol) pair.getCar()), names);
            }
            return misc.string$To$Symbol((CharSequence) Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(names)));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Value thunk for *the-null-value*; its result is bound as that global.
     */
    static Object nullThunk() {
        return null;
    }

    /**
     * Registers the module, creates the frame that dispatches calls back to this instance, and
     * builds every ModuleMethod with the selector HistoryFrame expects.
     */
    public History() {
        ModuleInfo.register(this);
        HistoryFrame frame = new HistoryFrame();
        // The frame's form field must be set before any of these methods is invoked, since most
        // frame cases call through it.
        frame.form = this;
        this.android$Mnlog$Mnform = new ModuleMethod(frame, 1, symAndroidLogForm, 4097);
        this.add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 2, symAddToFormEnvironment, 8194);
        this.lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 3, symLookupInFormEnvironment, 8193);
        this.is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 5, symIsBoundInFormEnvironment, 4097);
        this.add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 6, symAddToGlobalVarEnvironment, 8194);
        this.add$Mnto$Mnevents = new ModuleMethod(frame, 7, symAddToEvents, 8194);
        this.add$Mnto$Mncomponents = new ModuleMethod(frame, 8, symAddToComponents, 16388);
        this.add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 9, symAddToGlobalVars, 8194);
        this.add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 10, symAddToFormDoAfterCreation, 4097);
        this.send$Mnerror = new ModuleMethod(frame, 11, symSendError, 4097);
        this.process$Mnexception = new ModuleMethod(frame, 12, "process-exception", 4097);
        this.dispatchEvent = new ModuleMethod(frame, 13, symDispatchEvent, 16388);
        this.lookup$Mnhandler = new ModuleMethod(frame, 14, symLookupHandler, 8194);
        // Unnamed ModuleMethods serve as thunks for the global-variable value, deferred properties
        // and the two AdUnitId setters.
        nullThunkMethod = new ModuleMethod(frame, 15, null, 0);
        nullThunkMethod.setProperty("source-location", "/tmp/runtime4949632166775603488.scm:553");
        this.$define = new ModuleMethod(frame, 16, "$define", 0);
        setPropertiesMethod = new ModuleMethod(frame, 17, null, 0);
        this.History$MenuInitialize = new ModuleMethod(frame, 18, symHistoryMenuInitialize, 0);
        this.History$MenuItemSelected = new ModuleMethod(frame, 19, symHistoryMenuItemSelected, 4097);
        this.History$Initialize = new ModuleMethod(frame, 20, symHistoryInitialize, 0);
        this.History$BackPressed = new ModuleMethod(frame, 21, symHistoryBackPressed, 0);
        this.History_viewer$AfterPicking = new ModuleMethod(frame, 22, symHistoryViewerAfterPicking, 0);
        setAdUnitIdMethod = new ModuleMethod(frame, 23, null, 0);
        setAdUnitIdMethod2 = new ModuleMethod(frame, 24, null, 0);
        this.AdMob_RewardedVideo1jdoe$AdLoaded = new ModuleMethod(frame, 25, symAdMobAdLoaded, 0);
    }

    /**
     * Runnable entry point: runs the module body with output sent to VoidConsumer and restores the
     * original consumer through runCleanup.
     */
    @Override // java.lang.Runnable
    public void run() {
        CallContext $ctx = CallContext.getInstance();
        Consumer $result = $ctx.consumer;
        // Values written by run(CallContext) go to VoidConsumer instead of the caller's consumer.
        $ctx.consumer = VoidConsumer.instance;
        Throwable exception = null;
        try {
            run($ctx);
        } catch (Throwable ex) {
            exception = ex;
        }
        // A throwable from the body is handed to runCleanup together with the saved consumer
        // rather than thrown here directly.
        ModuleBody.runCleanup($ctx, exception, $result);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
