// Stand-in for the not-served RxPermissions library (com.tbruyelle.rxpermissions2): asks for runtime
// permissions and answers through an Observable. It answers true when every permission is already
// granted; otherwise it shows the system request and answers false at once (the caller may try again
// once the user has granted them).
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

public class RxPermissions {

    private static final int REQUEST_CODE = 0x2F1;

    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    /** Emits one value on subscribe: true when all the permissions are granted. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return check(permissions);
            }
        });
    }

    private boolean check(String[] permissions) {
        Context context = activity != null ? activity : fragment.getContext();
        if (context == null) {
            return false;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        String[] ask = missing.toArray(new String[0]);
        if (activity != null) {
            ActivityCompat.requestPermissions(activity, ask, REQUEST_CODE);
        } else if (fragment.isAdded()) {
            fragment.requestPermissions(ask, REQUEST_CODE);
        }
        return false;
    }
}
