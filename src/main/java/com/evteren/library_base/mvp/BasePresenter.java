package com.evteren.library_base.mvp;

import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.http.RetrofitClient;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Holds the view between attachView and detachView. Requests started with addSubscribe run on
 * the io thread, answer on the main thread and are disposed when the view detaches.
 */
public abstract class BasePresenter<V extends IView> implements IPresenter<V> {
    private V view;
    private CompositeDisposable compositeDisposable;

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
        if (compositeDisposable != null) {
            compositeDisposable.clear();
            compositeDisposable = null;
        }
    }

    /**
     * Null once the view has detached; check isViewAttached first in late callbacks.
     */
    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    /**
     * A Retrofit service on the app's one server.
     */
    public <T> T create(Class<T> service) {
        return RetrofitClient.getInstance().getRetrofit().create(service);
    }

    /**
     * Raw types on purpose: some callers pair a typed response with an observer of the bare
     * envelope.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void addSubscribe(Observable observable, BaseObserver observer) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add((BaseObserver) observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    /**
     * One form part named "file" per picture, taken from the cropped copy, else the compressed
     * copy, else the original, as the publish screens pick paths.
     */
    public List<MultipartBody.Part> filesToMultipartBodyParts(List<LocalMedia> files) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        if (files == null) {
            return parts;
        }
        for (LocalMedia media : files) {
            String path;
            if (media.isCut()) {
                path = media.getCutPath();
            } else if (media.isCompressed()) {
                path = media.getCompressPath();
            } else if (media.getRealPath() != null && !media.getRealPath().isEmpty()) {
                path = media.getRealPath();
            } else {
                path = media.getPath();
            }
            File file = new File(path);
            String mime = media.getMimeType();
            MediaType type = MediaType.parse(mime == null || !mime.contains("/") ? "application/octet-stream" : mime);
            parts.add(MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(type, file)));
        }
        return parts;
    }
}
