/*
 * A support-library Fragment that carries one object of type P: of() creates a holder and stores
 * the object, and getInitialView hands it back.
 */
package com.common;

import android.support.v4.app.Fragment;

public class PresenterHolder<P> extends Fragment{

    P mInitialView;

    public static <PP> PresenterHolder<PP> of(PP p){
        PresenterHolder<PP> holder = new PresenterHolder<>();
        holder.setInitialView(p);
        return holder;
    }

    public void setInitialView(P view) {
        mInitialView = view;
    }

    public P getInitialView(){
        return mInitialView;
    }
}
