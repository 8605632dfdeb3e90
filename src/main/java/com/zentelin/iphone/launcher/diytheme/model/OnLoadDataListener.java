package com.zentelin.iphone.launcher.diytheme.model;

/** Hears the end of a load of the DIY model. */
public interface OnLoadDataListener {
    void loadDataSuccess(Object obj);

    void loadDataFailed();
}
