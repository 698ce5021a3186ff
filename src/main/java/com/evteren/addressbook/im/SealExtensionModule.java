package com.evteren.addressbook.im;

import android.content.Context;

import io.rong.imkit.DefaultExtensionModule;

/**
 * The app's module for the input bar of a conversation, registered in place of the kit's default
 * module. It offers the default plugins and emoticons.
 */
public class SealExtensionModule extends DefaultExtensionModule {

    public SealExtensionModule(Context context) {
        super();
    }
}
