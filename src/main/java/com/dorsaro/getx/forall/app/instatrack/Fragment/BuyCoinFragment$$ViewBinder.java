/*
 * Binds the fragment's RecyclerView field to R.id.recycleView and fails if the layout lacks that
 * view; unbind sets the field back to null.
 */
package com.dorsaro.getx.forall.app.instatrack.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dorsaro.getx.forall.app.instatrack.R;

public class BuyCoinFragment$$ViewBinder<T extends BuyCoinFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycleView, "field 'recyclerView'"), R.id.recycleView, "field 'recyclerView'");


    }

    @Override
    public void unbind(T target) {

        target.recyclerView = null;


    }
}
