/*
 * Shows a bottom popup with album, camera and cancel entries over an Activity and starts the
 * PictureSelector library for the chosen source. Both showPop overloads build the same popup from
 * layout_bottom_dialog, dim the activity window to half opacity while it shows and restore full
 * opacity in the dismiss listener. They differ in picker options: the first takes crop, circle and
 * compression flags from the caller, the second always compresses and sets its own crop size.
 * Every button click ends in closePopupWindow, so cancel only closes the popup.
 */
package com.evteren.library_base.util;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evteren.library_base.R;
import com.evteren.library_base.adapter.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * 选择照片对话框工具类
 */
public class selectPictureUtils {


    /**
     * 头像，展示对话框
     *
     * @param isCircle    是否显示裁剪为圆形
     * @param enableCrop  是否可以裁剪图片/视频
     * @param compress    是否可以压缩图片/视频
     * @param maxSelNumer 最大图片选择数量 int
     */
    public static void showPop(final Activity context, boolean isCircle, boolean enableCrop, boolean compress, int maxSelNumer) {
        // Shows an album/camera/cancel bottom sheet and dims the activity while it is open. Both
        // pickers return through the activity's result callback with request code PictureConfig.CHOOSE_REQUEST, so the
        // caller must check for that code.
        View view = View.inflate(context, R.layout.layout_bottom_dialog, null);
        final TextView fromAlbum = view.findViewById(R.id.tv_album);
        final TextView fromCamera = view.findViewById(R.id.tv_camera);
        final TextView cancel = view.findViewById(R.id.tv_cancel);
        // Full width and content height, so the sheet spans the bottom of the screen.
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //点击空白处时，隐藏掉pop窗口
        pop.setBackgroundDrawable(new ColorDrawable(0x00000000));
        pop.setOutsideTouchable(true);//点击外部可关闭
        // Focusable so the popup takes key input and the back key can dismiss it, which also runs
        // the restore listener.
        pop.setFocusable(true);
        //添加pop窗口关闭事件
        //背景颜色渐变
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.5f;
        context.getWindow().setAttributes(lp);
        // Registered before showAtLocation so no dismissal can skip the restore; it reads the
        // window attributes again rather than reusing lp.
        pop.setOnDismissListener(() -> {
            //背景颜色恢复
            WindowManager.LayoutParams lp1 = context.getWindow().getAttributes();
            lp1.alpha = 1f;
            context.getWindow().setAttributes(lp1);
        });

        //设置动画
        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        //设置位置
        pop.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // One listener serves all three buttons and branches on the clicked view's id; the cancel
        // id matches neither branch and only falls through to closing the popup.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                // The album branch asks for images only, 1 to maxSelNumer picks in multi-select
                // mode, four per row; the camera branch captures any media type. Both pass the
                // caller's crop, circle and compress flags with a 1:1 ratio and cut-out quality
                // 90, and differ in minimum compress size, 500 for the album versus 900 for the
                // camera.
                if (id == R.id.tv_album) {   //相册
                    // 进入相册 以下是例子：不需要的api可以不写
                    PictureSelector.create(context)
                            .openGallery(PictureMimeType.ofImage())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .isCamera(false)
                            .isZoomAnim(true)
                            .isEnableCrop(true)
                            .maxSelectNum(maxSelNumer)
                            .minSelectNum(1)
                            .imageSpanCount(4)
                            .enableCrop(enableCrop)
                            .compress(compress)   // 是否压缩
                            .freeStyleCropEnabled(false)
                            .circleDimmedLayer(isCircle)   // 是否裁剪为圆形
                            .showCropFrame(false)
                            .showCropGrid(false)
                            .cutOutQuality(90)
                            .minimumCompressSize(500)
                            .synOrAsy(true)
                            .rotateEnabled(false)
                            .isDragFrame(false)
                            .withAspectRatio(1, 1)
                            .selectionMode(2)   // 多选
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                } else if (id == R.id.tv_camera) {   //相机
                    // 单独拍照 以下是例子：不需要的api可以不写
                    PictureSelector.create(context)
                            .openCamera(PictureMimeType.ofAll())
                            .enableCrop(enableCrop)
                            .compress(compress)
                            .circleDimmedLayer(isCircle)
                            .showCropFrame(false)
                            .showCropGrid(false)
                            .cutOutQuality(90)
                            .minimumCompressSize(900)
                            .synOrAsy(true)
                            .rotateEnabled(false)
                            .isDragFrame(false)
                            .withAspectRatio(1, 1)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
                // Runs after either picker is launched and for cancel alike; the picked files come
                // back later through the activity's result callback, not through this method.
                closePopupWindow(pop);
            }
        };
        fromAlbum.setOnClickListener(listener);
        fromCamera.setOnClickListener(listener);
        cancel.setOnClickListener(listener);
    }


    /**
     * 用于不裁剪头像时显示对话框
     *
     * @param maxSelNumer 最大图片选择数量 int
     */
    public static void showPop(final Activity context, int maxSelNumer) {
        // Builds the same popup and dimming as the overload above but takes only a selection
        // limit, so the caller cannot choose cropping or circle options.
        View view = View.inflate(context, R.layout.layout_bottom_dialog, null);
        final TextView fromAlbum = view.findViewById(R.id.tv_album);
        final TextView fromCamera = view.findViewById(R.id.tv_camera);
        final TextView cancel = view.findViewById(R.id.tv_cancel);
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //点击空白处时，隐藏掉pop窗口
        pop.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // false here, whereas the overload above passes true.
        pop.setOutsideTouchable(false);
        pop.setFocusable(true);
        //添加pop窗口关闭事件
        //背景颜色渐变
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        // Same half-opacity dim as above, restored to 1 by the listener registered next.
        lp.alpha = 0.5f;
        context.getWindow().setAttributes(lp);
        pop.setOnDismissListener(() -> {
            //背景颜色恢复
            WindowManager.LayoutParams lp1 = context.getWindow().getAttributes();
            lp1.alpha = 1f;
            context.getWindow().setAttributes(lp1);
        });
        //设置动画
        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        //设置位置
        pop.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // Same id-based dispatch as above; cancel again just reaches closePopupWindow.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                // The album branch picks 1 to maxSelNumer images, four per row, always compressed,
                // with click sound off and no crop options; the camera branch always compresses
                // and requests a 160 by 160 crop size, with minimum compress sizes of 500 and 900
                // respectively.
                if (id == R.id.tv_album) {   //相册
                    PictureSelector.create(context)
                            .openGallery(PictureMimeType.ofImage())
                            .isCamera(false)//列表是否显示照相按钮
                            .isZoomAnim(true)//图片列表点击 缩放效果
                            .maxSelectNum(maxSelNumer)// 最大图片选择数量 int
                            .minSelectNum(1)// 最小选择数量 int
                            .imageSpanCount(4)// 每行显示个数 int
                            .compress(true)// 是否压缩 true or false
                            .openClickSound(false)// 是否开启点击声音 true or false
                            .cutOutQuality(90)
                            .minimumCompressSize(500)// 小于500kb
                            .synOrAsy(true)
                            .selectionMode(2)// 多选
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                } else if (id == R.id.tv_camera) {   //相机
                    // 单独拍照 以下是例子：不需要的api可以不写
                    PictureSelector.create(context)
                            .openCamera(PictureMimeType.ofAll())// 单独拍照
                            .compress(true)
                            .cutOutQuality(90)
                            .minimumCompressSize(900)// 小于900kb
                            .synOrAsy(true)
                            .cropImageWideHigh(160, 160)// 宽，高
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
                // Closes the popup after every tap, which fires the dismiss listener and undoes
                // the dim.
                closePopupWindow(pop);
            }
        };
        fromAlbum.setOnClickListener(listener);
        fromCamera.setOnClickListener(listener);
        cancel.setOnClickListener(listener);
    }

    /**
     * 关闭popWindow
     */
    public static void closePopupWindow(PopupWindow pop) {
        // A null argument is ignored, and isShowing keeps a popup that is already closed, such as
        // one dismissed by back, from being dismissed again.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
    }

}
