package com.a1.quiz.asvab.free;

/**
 * The four statistics rows of the chosen category.
 */
public class StatisticActivity extends CategoryListActivity {

    @Override
    protected void showCategory(String categoryName) {
        // Four rows in order: count, highest, lowest, average.
        list.setAdapter(new StatisticAdapter(this, db.getStatistics(categoryName)));
    }
}
