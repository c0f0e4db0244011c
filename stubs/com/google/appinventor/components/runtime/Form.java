// Stand-in for the component runtime's Form: a screen, as an Android activity that shows the
// screen's components and hands their events and its own to the screen's code.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import gnu.mapping.Symbol;
import java.lang.reflect.Method;
import java.util.List;

public abstract class Form extends Activity implements Component, HandlesEventDispatching {
    /** The extra of the result Intent that carries the value a screen closes with. */
    public static final String RESULT_NAME = "ScreenResult";

    private static Form activeForm;
    private LinearLayout componentViews;
    private Menu optionsMenu;
    private String appName;
    private int primaryColor;
    private String splashIcon;

    /** The screen that was opened last, which the screen's code runs on. */
    public static Form getActiveForm() {
        return activeForm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        componentViews = new LinearLayout(this);
        componentViews.setOrientation(LinearLayout.VERTICAL);
        setContentView(componentViews);
        activeForm = this;
        $define();
        EventDispatcher.dispatchEvent(this, "Initialize");
    }

    /** Builds the screen's components and binds its handlers. */
    public abstract void $define();

    public abstract void addToFormEnvironment(Symbol name, Object value);

    public abstract Object lookupInFormEnvironment(Symbol name, Object defaultValue);

    /** Shows a component's view below those of the components made before it. */
    public void addView(View view) {
        componentViews.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Calls the component's Initialize, where it has one. */
    public void callInitialize(Object component) throws Throwable {
        for (Method method : component.getClass().getMethods()) {
            if (method.getName().equals("Initialize") && method.getParameterCount() == 0) {
                method.invoke(component);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        optionsMenu = menu;
        EventDispatcher.dispatchEvent(this, "MenuInitialize");
        return true;
    }

    public void AddMenuItem(List<?> texts) {
        for (Object text : texts) {
            optionsMenu.add(String.valueOf(text));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        EventDispatcher.dispatchEvent(this, "MenuItemSelected", item.getTitle().toString());
        return true;
    }

    @Override
    public void onBackPressed() {
        if (!EventDispatcher.dispatchEvent(this, "BackPressed")) {
            super.onBackPressed();
        }
    }

    public void AppName(String appName) {
        this.appName = appName;
    }

    public void PrimaryColor(int color) {
        primaryColor = color;
    }

    public void PrimaryColorDark(int color) {
        getWindow().setStatusBarColor(color);
    }

    public void SplashIcon(String icon) {
        splashIcon = icon;
    }

    public void Title(String title) {
        setTitle(title);
    }

    /** Ends the screen with no result. */
    public void closeScreen() {
        finish();
    }

    /** Ends the screen and hands the value, as text, back to the screen that opened it. */
    public void closeScreenWithValue(Object value) {
        setResult(RESULT_OK, new Intent().putExtra(RESULT_NAME, String.valueOf(value)));
        finish();
    }
}
