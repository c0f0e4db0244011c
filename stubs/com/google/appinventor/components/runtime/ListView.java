// Stand-in for the component runtime's ListView: a list of texts on the screen that the user
// picks from.
package com.google.appinventor.components.runtime;

import android.widget.ArrayAdapter;
import java.util.ArrayList;
import java.util.List;

public class ListView implements Component {
    private final ArrayAdapter<String> adapter;
    private String selection = "";

    public ListView(Form container) {
        adapter = new ArrayAdapter<>(container, android.R.layout.simple_list_item_1, new ArrayList<>());
        android.widget.ListView view = new android.widget.ListView(container);
        view.setAdapter(adapter);
        view.setOnItemClickListener((parent, item, position, id) -> {
            selection = adapter.getItem(position);
            EventDispatcher.dispatchEvent(this, "AfterPicking");
        });
        container.addView(view);
    }

    /** Shows these texts, in place of those shown before. */
    public void Elements(List<?> elements) {
        adapter.clear();
        for (Object element : elements) {
            adapter.add(String.valueOf(element));
        }
    }

    /** The text that the user picked last. */
    public String Selection() {
        return selection;
    }
}
