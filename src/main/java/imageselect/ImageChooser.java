/*
 * Builder collects picker options, and start packs them as Intent extras for PickActivity. On its
 * first creation PickActivity opens PictureSelector's image gallery with those options. It turns
 * the picked LocalMedia into Image objects holding file paths and finishes with them as its
 * result. The extra keys and defaults in start and in onCreate must stay in step. Builder always
 * puts every extra, so onCreate's defaults (camera on, multiple choice, preview on, no crop, nine
 * images) apply only to an Intent built elsewhere.
 */
package imageselect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evteren.library_base.adapter.GlideEngine;
import com.evteren.util.pictureselected.imageselector.entry.Image;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

/**
 * Image chooser of the older screens: {@code builder()...start(activity, requestCode)} opens the
 * gallery of PictureSelector (the picker the app uses elsewhere) through PickActivity, which hands
 * the chosen images back to the activity's onActivityResult as an ArrayList of Image under
 * "select_result".
 */
public class ImageChooser {

    /**
     * The key under which the caller's onActivityResult finds the ArrayList of Image in the
     * returned Intent.
     */
    public static final String SELECT_RESULT = "select_result";

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean useCamera = true;
        private boolean single;
        private boolean canPreview = true;
        private boolean crop;
        private int maxSelectCount = 9;

        /** Whether the gallery offers to take a photo. */
        public Builder useCamera(boolean useCamera) {
            this.useCamera = useCamera;
            return this;
        }

        /** One image only, picked with one tap. */
        public Builder setSingle(boolean single) {
            this.single = single;
            return this;
        }

        public Builder canPreview(boolean canPreview) {
            this.canPreview = canPreview;
            return this;
        }

        /** Whether a single picked image is cropped; the crop's file is handed back. */
        public Builder setCrop(boolean crop) {
            this.crop = crop;
            return this;
        }

        /**
         * Passed on as PictureSelector's maxSelectNum. The default of 9 allows up to nine pictures
         * in multiple mode.
         */
        public Builder setMaxSelectCount(int maxSelectCount) {
            this.maxSelectCount = maxSelectCount;
            return this;
        }

        /**
         * The requestCode is the caller's own. PickActivity's answer comes back under it, so the
         * caller matches it in onActivityResult.
         */
        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, PickActivity.class)
                    .putExtra("useCamera", useCamera)
                    .putExtra("single", single)
                    .putExtra("canPreview", canPreview)
                    .putExtra("crop", crop)
                    .putExtra("maxSelectCount", maxSelectCount);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /** Opens PictureSelector's gallery and answers with the chosen images. */
    public static class PickActivity extends Activity {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A saved state means the activity is being recreated, for example after rotation,
            // while the gallery is already open. Opening it again would stack a second gallery,
            // and the first one's result still arrives here.
            if (savedInstanceState == null) {
                Intent in = getIntent();
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .isCamera(in.getBooleanExtra("useCamera", true))
                        .selectionMode(in.getBooleanExtra("single", false) ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)
                        .maxSelectNum(in.getIntExtra("maxSelectCount", 9))
                        .isPreviewImage(in.getBooleanExtra("canPreview", true))
                        .isEnableCrop(in.getBooleanExtra("crop", false))
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Any other result code, such as the user backing out, sets no result, so the caller
            // gets RESULT_CANCELED with no data. Every path still finishes, so this activity never
            // stays on screen.
            if (resultCode == RESULT_OK) {
                ArrayList<Image> images = new ArrayList<>();
                for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                    Image image = new Image();
                    // With crop on, a cropped pick hands back the crop's file instead of the
                    // original. An uncropped pick hands back its real path.
                    image.setPath(media.isCut() ? media.getCutPath() : media.getRealPath());
                    images.add(image);
                }
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(SELECT_RESULT, images));
            }
            finish();
        }
    }
}
