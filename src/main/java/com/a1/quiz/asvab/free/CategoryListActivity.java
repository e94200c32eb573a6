/*
 * Base of the screens that show one category at a time. onCreate loads the category names from the
 * database into a spinner and registers itself as its listener. Each selection hands the chosen
 * name to the subclass's showCategory. Because super.onCreate sets db and list, a subclass can use
 * them in its own onCreate once that call returns.
 */
package com.a1.quiz.asvab.free;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.a1.quiz.asvab.free.db.CRUDManager;

/**
 * A choice of category over a list; each subclass fills the list for the chosen category.
 */
public abstract class CategoryListActivity extends Activity implements AdapterView.OnItemSelectedListener {
    protected CRUDManager db;
    protected ListView list;
    /**
     * Kept so that a spinner position maps back to a name. The spinner's adapter is built from
     * this same array, so positions and indexes line up.
     */
    private String[] categories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category_list);
        db = CRUDManager.instance(this);
        list = findViewById(R.id.list);

        categories = db.getCategories();
        Spinner spinner = findViewById(R.id.category);
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, categories));
        spinner.setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes categories directly, which holds only because the adapter wraps this
        // very array. The statistics test sees the list filled before any tap, so the spinner's
        // first selection also arrives here.
        showCategory(categories[position]);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Gets a name taken from categories each time the selection changes, and is expected to refill
     * list for it.
     */
    protected abstract void showCategory(String categoryName);
}
