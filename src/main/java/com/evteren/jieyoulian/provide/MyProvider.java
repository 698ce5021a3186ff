/*
 * Subclasses FileProvider with no changes; onCreate just returns the parent's result.
 */
package com.evteren.jieyoulian.provide;

import androidx.core.content.FileProvider;

public class MyProvider extends FileProvider {
    @Override
    public boolean onCreate() {
        return super.onCreate();
    }
}
