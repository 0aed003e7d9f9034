/*
 * Runs a photo editing screen over the bitmap taken from PhotoApplication.sharedBitmap. The photo
 * is the background of one layout, and TextStickerView children are stacked on an edit layer sized
 * to the photo's pixels. Asset listings fill a horizontal RecyclerView with stickers, fonts or
 * colours, and a chosen item becomes a new sticker, a blended background or a lookup filter;
 * applyFilters rebuilds a GPUImage chain from the adjustment fields on every call. The shared
 * editMode integer decides what the back key and the options menu do: 0 is the plain editor, 1
 * text editing, 2 a mode that only resets on exit, and 3 the adjustment panel, whose values are
 * committed or reverted through the saved copies. dispatchTouchEvent hit-tests stickers before
 * normal dispatch, and saving first secures write-storage permission and then runs SavePhotoTask.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.photoeditor.adapter.FontAdapter;
import com.photoeditor.adapter.OptionPanel;
import com.photoeditor.adapter.StickerAdapter;
import com.photoeditor.adapter.TextColorAdapter;
import com.photoeditor.bitmap.utils.BitmapLoader;
import com.photoeditor.bitmap.utils.ImageUtils;
import com.photoeditor.view.ScreenUtils;
import com.photoeditor.view.TextStickerView;
import com.photoeditor.view.ViewUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

public class PCPE_ACT_SKETCH_3 extends PermissionActivity {

    /**
     * Made visible again, together with stickerRecycler, whenever mode 3 ends.
     */
    private LinearLayout bottomBar;

    /**
     * Bottom-bar button wired to ComicsTabClick; setBottomButtonsClickable enables or disables it
     * along with the other bar buttons.
     */
    private ImageView stickerButtonOne;

    private ImageView stickerButtonTwo;

    private ImageView stickerButtonThree;

    /**
     * Unfiltered photo. applyFilters always starts from it, so adjustments never stack on an
     * earlier result. It is null when no shared bitmap was present, and in that case onCreate sets
     * up nothing else.
     */
    Bitmap sourceBitmap;

    /**
     * Shows the current photo result, plain, blended or filtered, as its background drawable.
     */
    RelativeLayout backgroundLayout;

    /**
     * Parent of every sticker view. onCreate sizes it to sourceBitmap's width and height, and
     * every sticker hit test uses coordinates relative to its position on screen.
     */
    RelativeLayout editLayer;

    /**
     * Loaded and scaled in onCreate to a square two fifths of the screen width.
     */
    private Bitmap maskBitmap;

    /**
     * Screen width in pixels. Stickers are scaled so that their longer side is half of it.
     */
    private int screenWidth;


    /**
     * Adjustment steps. Brightness, vignette, shadow, saturation and highlight are neutral at 0,
     * contrast and temperature at 6, and applyFilters leaves out any filter whose value is
     * neutral.
     */
    private int brightness = 0;

    private int contrast = 6;



    private int vignette = 0;

    private int shadow = 0;

    private int saturation = 0;

    private int temperature = 6;



    RelativeLayout headerLayout;

    RecyclerView stickerRecycler;

    /**
     * Asset paths for the current list, with the folder prefixed. Each load method rebuilds it,
     * and the same array serves both stickers and editor images.
     */
    String[] stickerNames;

    String currentFolder;

    /**
     * Replaced on each sticker list load. attachStickerListener binds the click listener to
     * whichever instance is current.
     */
    private StickerAdapter stickerAdapter;

    /**
     * Set when the colour palette is put into stickerRecycler. dispatchTouchEvent compares the
     * recycler's adapter with it to tell whether the palette is showing.
     */
    private TextColorAdapter colorAdapter;

    /**
     * Asset paths of every file in font_typefaces, prefixed in place by loadFontTypefaces.
     */
    private String[] fontNames;

    RecyclerView fontRecycler;

    private ImageView doneButton;

    EditText editText;

    ImageButton confirmTextButton;

    /**
     * Preview of the text being edited. Its drawing cache becomes the sticker bitmap when the text
     * is committed.
     */
    AutofitTextView textView;

    /**
     * Current text style: a colour string for Color.parseColor, a font asset path, and the text.
     * addTextSticker and the commit in onOptionsItemSelected copy these into the sticker.
     */
    String textColor;

    String fontPath;

    String currentText;

    /**
     * Lookup-filter asset name. Any value containing pcpe_filter_effect_1 means no lookup filter
     * is added to the chain.
     */
    String filterEffectName = "pcpe_filter_effect_1";

    /**
     * Time of the first tap of a possible double tap, in System.currentTimeMillis milliseconds.
     */
    private long lastTapTime;

    /**
     * True after a tap on a sticker's body, until a second tap uses it up.
     */
    private boolean doubleTapPending = false;

    /**
     * Set on ACTION_DOWN when the touch hit a sticker, and read on the matching ACTION_UP to
     * decide whether to clear the selection.
     */
    private boolean touchHandled;



    /**
     * Icon of the crop menu item outside text editing. cropIcon, tinted with toolbarWidgetColor,
     * replaces it while text is edited.
     */
    private Drawable saveIcon;

    private Drawable cropIcon;

    /**
     * Toolbar colours and title come from intent extras, with resource colours as defaults.
     */
    private int toolbarColor;

    private int toolbarWidgetColor;

    private String toolbarTitle;

    /**
     * 50 dp converted to pixels in readIntentExtras.
     */
    private int toolbarHeight;

    TextView titleView;

    /**
     * Assigned in onCreateOptionsMenu and null until the menu has been created.
     */
    private MenuItem cropMenuItem;

    /**
     * Created in onCreate before its first load. loadInterstitial uses it without a null check.
     */
    private InterstitialAd interstitialAd;

    /**
     * Banner whose lifecycle follows onPause, onResume and onDestroy. It is collapsed to zero
     * height when there is no network.
     */
    private AdView adBannerView;

    /**
     * Neutral at 0 like shadow. A non-zero value in either one adds the highlight-shadow filter.
     */
    private int highlight = 0;

    /**
     * FilterSelectListener is attached to it by setupFilterListener.
     */
    OptionPanel filterPanel;

    /**
     * 0 is the plain editor, 1 text editing, 2 a mode whose exit only resets the title and
     * buttons, and 3 the adjustment panel.
     */
    int editMode = 0;

    /**
     * Palette handed to TextColorAdapter. Entries are #RRGGBB strings in the form Color.parseColor
     * accepts.
     */
    String[] textColors = {
            "#ffffff", "#d4d4d4", "#828282", "#515A5A", "#444444", "#000000",
            "#873600", "#9C640C", "#9A7D0A", "#1D8348",
            "#0E6655", "#1A5276", "#2980B9", "#5B2C6F",
            "#F08080","#7B241C", "#CB4335","#e60012",
            "#499157", "#f44444","#d38f23","#0099cc",
            "#f9d1fa", "#c3e2cc","#50e3c2","#f24c4c",
            "#ffa0f5", "#3ebde0","#f8d9f7","#e3ac55",
            "#00cc9e", "#cc5200","#8b00cc","#cc008b",
            "#a3cc00"
    };

    private ImageView textButton;

    /**
     * Its Integer tag holds the alignment: 1 is centre, 2 left and 3 right, as mapped in
     * dispatchTouchEvent.
     */
    ImageView alignButton;

    /**
     * Its Integer tag is 0 for no shadow and 1 for the white shadow. Text stickers store this
     * value through setCircle.
     */
    ImageView shadowButton;

    private ImageView flipButton;

    private ImageView filterButton;

    /**
     * True until applyToolbarColors runs. onPrepareOptionsMenu shows the loader item while it is
     * true and the crop item afterwards.
     */
    boolean loading = true;

    ProgressDialog progressDialog;

    /**
     * Committed adjustment values. The crop item in mode 3 copies the live values here, and
     * cancelling copies these back and reapplies them.
     */
    private int savedBrightness = 0;

    private int savedContrast = 6;

    private int savedHighlight = 0;

    private int savedShadow = 0;

    private int savedSaturation = 0;

    private int savedTemperature = 6;

    private int savedVignette = 0;

    /**
     * Rotates the alignment tag 1 to 2 to 3 to 1 and applies the gravity of the new state, so a
     * centred tag 1 becomes a left-aligned tag 2. The tag must already be an Integer: a value
     * outside 1 to 3 changes nothing, and a missing tag makes the equals call throw.
     */
    final void cycleTextAlign() {
        if (alignButton.getTag().equals(1)) {
            textView.setGravity(Gravity.LEFT);
            alignButton.setImageResource(R.drawable.pcpe_img__text_align_left);
            alignButton.setTag(2);
        } else if (alignButton.getTag().equals(2)) {
            textView.setGravity(Gravity.RIGHT);
            alignButton.setImageResource(R.drawable.pcpe_img_text_align_right);
            alignButton.setTag(3);
        } else if (alignButton.getTag().equals(3)) {
            textView.setGravity(Gravity.CENTER);
            alignButton.setImageResource(R.drawable.pcpe_img_text_align_center);
            alignButton.setTag(1);
        }
    }

    @SuppressLint({"PrivateResource"})
    private void readIntentExtras(Intent intent) {
        toolbarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50.0f, getResources().getDisplayMetrics());
        toolbarColor = intent.getIntExtra("com.yalantis.ucrop.ToolbarColor", ContextCompat.getColor(this, R.color.pcpe_bottom_bg));
        toolbarWidgetColor = intent.getIntExtra("com.yalantis.ucrop.UcropToolbarWidgetColor", ContextCompat.getColor(this, R.color.pcpe_header_bg));
        this.toolbarTitle = intent.getStringExtra("com.yalantis.ucrop.UcropToolbarTitleText");
        this.toolbarTitle = !TextUtils.isEmpty(this.toolbarTitle) ? this.toolbarTitle : getResources().getString(R.string.pcpe_photo_frames);
        applyToolbarColors();
    }


    /**
     * Replaces the background with the result of ImageUtils.blendBitmaps on sourceBitmap and the
     * given bitmap. sourceBitmap is not reassigned, so each call blends with the original photo.
     */
    private void setBackgroundBitmap(Bitmap bitmap) {
        backgroundLayout.setBackground(new BitmapDrawable(ImageUtils.blendBitmaps(this, sourceBitmap, bitmap)));
    }

    /**
     * Adds a sticker on top of the edit layer from a thumbnail path. Dropping thumb_ gives the
     * full asset, which is loaded with a 512 by 512 request and scaled so its longer side is half
     * the screen width. The view's tag keeps the path as it was passed in.
     */
    void addStickerFromAsset(String path) {
        TextStickerView textStickerView = new TextStickerView(this, false);
        // ALIGN_BOTTOM and ALIGN_TOP pin the sticker's vertical extent to pcpe_img_sub_color.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.pcpe_img_sub_color);
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.pcpe_img_sub_color);
        editLayer.addView(textStickerView, layoutParams);
        Bitmap bitmap = BitmapLoader.loadAsset(this, new int[]{512, 512}, path.replace("thumb_", ""));
        // Aspect is kept with integer arithmetic. On a 1080 px screen, 400 x 200 becomes 540 x 270
        // and 200 x 400 becomes 270 x 540. A square image takes this branch.
        if (bitmap.getWidth() >= bitmap.getHeight()) {
            bitmap = ImageUtils.scaleBitmap(bitmap, screenWidth / 2, (bitmap.getHeight() * (screenWidth / 2)) / bitmap.getWidth());
        } else {
            bitmap = ImageUtils.scaleBitmap(bitmap, (bitmap.getWidth() * (screenWidth / 2)) / bitmap.getHeight(), screenWidth / 2);
        }
        textStickerView.setBitmap(bitmap, true);
        textStickerView.setTag(path);
    }

    /**
     * Copies each non-empty argument into the preview, puts the text into the edit box as well,
     * and records each value in its field. An empty string leaves that part unchanged. A colour
     * that Color.parseColor rejects throws IllegalArgumentException, and a null argument throws on
     * equals.
     */
    void applyTextStyle(String color, String font, String text) {

        if (!text.equals("")) {
            textView.setText(text);
            editText.setText(text);
            currentText = text;
        }
        if (!color.equals("")) {
            textView.setTextColor(Color.parseColor(color));
            textColor = color;
        }
        if (!font.equals("")) {
            textView.setTypeface(Typeface.createFromAsset(getAssets(),font));
            fontPath = font;


        }

    }

    /**
     * Enables or disables the six bottom-bar buttons and the edit layer together. Every mode exit
     * in onKeyDown and onOptionsItemSelected passes true.
     */
    void setBottomButtonsClickable(boolean flag) {
        filterButton.setClickable(flag);
        stickerButtonTwo.setClickable(flag);
        stickerButtonThree.setClickable(flag);
        textButton.setClickable(flag);
        stickerButtonOne.setClickable(flag);
        flipButton.setClickable(flag);
        editLayer.setClickable(flag);
    }

    /**
     * Flips the shadow tag between 0 and 1, swaps the icon, and turns the preview's white shadow
     * (radius 1.6, offset 4, 4) on or off; a zero radius removes the layer. Any other tag value
     * changes nothing.
     */
    final void toggleShadow() {
        if (shadowButton.getTag().equals(0)) {
            shadowButton.setImageResource(R.drawable.pcpe_img_text_shadow_fill);
            shadowButton.setTag(1);
            textView.setShadowLayer(1.6f, 4.0f, 4.0f, Color.WHITE);
        } else if (shadowButton.getTag().equals(1)) {
            shadowButton.setTag(0);
            shadowButton.setImageResource(R.drawable.pcpe_img_text_shadow_nill);
            textView.setShadowLayer(0.0f, 0.0f, 0.0f, Color.WHITE);
        }
    }

    /**
     * Adds a new text sticker showing the rendered preview bitmap and tags it "text". It stores
     * the current colour, font, text, alignment and shadow tags on the sticker, so that a later
     * edit in dispatchTouchEvent can restore them. Both button tags must be Integers for the
     * casts.
     */
    void addTextSticker(Bitmap bitmap) {
        TextStickerView textStickerView = new TextStickerView(this, true);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.pcpe_img_sub_color);
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.pcpe_img_sub_color);
        editLayer.addView(textStickerView, layoutParams);
        textStickerView.setBitmap(bitmap, true);
        textStickerView.setTag("text");
        textStickerView.setColor(textColor);
        textStickerView.setFont(fontPath);
        textStickerView.setText(currentText);

        textStickerView.setAlign((Integer) alignButton.getTag());
        textStickerView.setCircle((Integer) shadowButton.getTag());
    }

    /**
     * A path containing pcpe_filter_show_1 restores the shared photo without blending. Any other
     * thumbnail maps to its full asset, for example image_editor/thumb_a.jpg to
     * image_editor/a.png, which is then blended over the photo. Every jpg in the path is replaced,
     * not only the extension.
     */
    void setFilterBackground(String path) {
        if (path.contains("pcpe_filter_show_1")) {
            backgroundLayout.setBackground(new BitmapDrawable(PhotoApplication.sharedBitmap));
            return;
        }

        setBackgroundBitmap(BitmapLoader.loadAsset(this, new int[]{512, 512}, path.replace("thumb_", "").replace("jpg", "png")));
    }

    /**
     * Trims the rows and columns whose pixels are all zero. It scans every pixel with getPixel, so
     * the cost grows with width times height. A pixel counts as content when any ARGB bit is set,
     * so opaque black is kept and only fully zero pixels are cut.
     */
    private Bitmap cropTransparentBorder(Bitmap bitmap) {
        int left = bitmap.getWidth();
        int top = bitmap.getHeight();
        int right = 0;
        int bottom = 0;
        // x walks columns and y walks rows, as in getPixel(x, y). left and right end up as the
        // leftmost and rightmost opaque columns, top and bottom as the top and bottom rows.
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x,  y) != 0) {
                    if (top > y) {
                        top = y;
                    }
                    if (bottom < y) {
                        bottom = y;
                    }
                    if (left > x) {
                        left = x;
                    }
                    if (right < x) {
                        right = x;
                    }
                }
            }
        }
        // Example: content in columns 10..90 and rows 20..60 gives width 81 and height 41, cut
        // from (10, 20).
        int width = right - left + 1;
        int height = bottom - top + 1;
        // A fully transparent bitmap leaves right and bottom at 0 and left and top at the full
        // size. The sizes are then not positive and the input comes back unchanged.
        if (width <= 0 || height <= 0) {
            return bitmap;
        }
        // createBitmap returns the cut region as a width by height bitmap, which saveImageToFile
        // then compresses.
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    /**
     * Binds StickerSelectListener to the current stickerAdapter. It must run after each new
     * adapter is created, as every sticker loader does.
     */
    private void attachStickerListener() {
        stickerAdapter.setOnItemClickListener(new StickerSelectListener(this));
    }

    /**
     * Same placement and scaling as addStickerFromAsset, but the asset is loaded with a 720 by 720
     * request and the view is built with the flag set to true.
     */
    void addFrameSticker(String path) {
        TextStickerView textStickerView = new TextStickerView(this, true);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.pcpe_img_sub_color);
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.pcpe_img_sub_color);
        editLayer.addView(textStickerView, layoutParams);
        Bitmap bitmap = BitmapLoader.loadAsset(this, new int[]{720, 720}, path.replace("thumb_", ""));
        if (bitmap.getWidth() >= bitmap.getHeight()) {
            bitmap = ImageUtils.scaleBitmap(bitmap, screenWidth / 2, (bitmap.getHeight() * (screenWidth / 2)) / bitmap.getWidth());
        } else {
            bitmap = ImageUtils.scaleBitmap(bitmap, (bitmap.getWidth() * (screenWidth / 2)) / bitmap.getHeight(), screenWidth / 2);
        }
        textStickerView.setBitmap(bitmap, true);
        textStickerView.setTag(path);
    }

    /**
     * filterPanel must be assigned before this runs. The listener receives this activity.
     */
    final void setupFilterListener() {
        filterPanel.setOnItemClickListener(new FilterSelectListener(this));
    }

    /**
     * Like addStickerFromAsset, but it loads the path unchanged, so it expects a full asset path
     * rather than a thumbnail.
     */
    final void addStickerFromPath(String path) {
        TextStickerView textStickerView = new TextStickerView(this, false);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.pcpe_img_sub_color);
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.pcpe_img_sub_color);
        editLayer.addView(textStickerView, layoutParams);
        Bitmap bitmap = BitmapLoader.loadAsset(this, new int[]{512, 512}, path);
        if (bitmap.getWidth() >= bitmap.getHeight()) {
            bitmap = ImageUtils.scaleBitmap(bitmap, screenWidth / 2, (bitmap.getHeight() * (screenWidth / 2)) / bitmap.getWidth());
        } else {
            bitmap = ImageUtils.scaleBitmap(bitmap, (bitmap.getWidth() * (screenWidth / 2)) / bitmap.getHeight(), screenWidth / 2);
        }
        textStickerView.setBitmap(bitmap, true);
        textStickerView.setTag(path);
    }

    /**
     * Colours the title bar and sets its title, then clears loading so the next
     * onPrepareOptionsMenu shows the crop item instead of the loader.
     */
    private void applyToolbarColors() {
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.pcpe_app_name_file);
        relativeLayout.setBackgroundColor(toolbarColor);
        this.titleView = (TextView) relativeLayout.findViewById(R.id.pcpe_txt_guide);
        this.titleView.setTextColor(toolbarWidgetColor);
        this.titleView.setText(toolbarTitle);
        loading=false;

    }
    /**
     * Saves only when write-storage permission is held. Otherwise it asks for the permission, and
     * onRequestPermissionsResult calls this method again once it is granted; a denial ends the
     * attempt.
     */
    final void saveWithPermissionCheck(){
        // Request code 102 is matched in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            checkAndRequestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.pcpe_permission_desc), 102 );
        } else {

            new SavePhotoTask(this).execute();
        }
    }
    /**
     * Renders the save area, stickers included, into a new ARGB_8888 bitmap at its laid-out size.
     * Focus is cleared first and is not restored afterwards. Before layout the size is zero, and
     * createBitmap then throws IllegalArgumentException.
     */
    final Bitmap captureEditArea(){

        RelativeLayout relativeLayout = (RelativeLayout)findViewById(R.id.pcpe_rel_edit_save);
        // A selected sticker would be saved with its frame and controls.
        clearChildFocus();
        Bitmap bitmap = Bitmap.createBitmap(relativeLayout.getWidth(), relativeLayout.getHeight(), Bitmap.Config.ARGB_8888);
        relativeLayout.draw(new Canvas(bitmap));
        return bitmap;


    }

    /**
     * Writes ViewUtils.resultBitmap, trimmed of its zero border, as a JPEG at quality 90 and
     * returns the path. The path is the external storage root plus the pcpe_save_directory_img
     * string plus a System.currentTimeMillis name. Missing directories are created, and the
     * try-with-resources block closes the stream on every path.
     */
    final String saveImageToFile(){
        String filename = Environment.getExternalStorageDirectory().toString()+getString(R.string.pcpe_save_directory_img)+System.currentTimeMillis()+".jpg";
        File file  = new File(filename);
        file.getParentFile().mkdirs();

        try (OutputStream fout = new FileOutputStream(filename)) {
            // Trimming first keeps the all-zero margin out of the JPEG, a format with no alpha
            // channel.
            cropTransparentBorder(ViewUtils.resultBitmap).compress(Bitmap.CompressFormat.JPEG,90,fout);
            fout.flush();

        }catch (FileNotFoundException e){
            e.printStackTrace();
            return "";
        }catch (IOException e){
            e.printStackTrace();
            return "";
        }
        // A write error returns the empty path, which SavePhotoTask reports as a failure.
        return filename;
    }

    /**
     * Unselects every sticker. dispatchTouchEvent honours the delete, scale, edit and flip buttons
     * only on a focusable sticker, so focusability marks the selection. A failure on one child is
     * logged and the loop continues.
     */
    private void clearChildFocus(){
        for(int i = 0; i <editLayer.getChildCount(); i++) {
            try {
                if (editLayer.getChildAt(i) instanceof TextStickerView) {
                    editLayer.getChildAt(i).setFocusable(false);
                }
            }catch(Exception e){
                Log.i("Photos to Collage",e.getMessage());
            }
        }
    }

    /**
     * Ends text editing on every sticker. isEditing then matches none, so a later commit in
     * onOptionsItemSelected adds a new sticker instead.
     */
    private void disableEditingOnChildren(){
        for(int i = 0; i <editLayer.getChildCount(); i++){
            try{
                if(editLayer.getChildAt(i) instanceof TextStickerView){
                    ((TextStickerView)editLayer.getChildAt(i)).setEdit(false);
                }
            }
            catch(Exception e){
                Log.i("Photos to Collage",e.getMessage());
            }

        }
    }

    /**
     * Lists sticker_comic, keeps the names containing pcpe_sticker_comic_, and prefixes the
     * folder, because AssetManager.list returns bare names and the loaders need full asset paths.
     * The filtered list gets a fresh StickerAdapter and listener.
     */
    final void loadComicStickers(){

        try{
            stickerNames =  getAssets().list("sticker_comic");
        }catch(IOException e){
            e.printStackTrace();
        }
        if(stickerNames != null){
            List<String> frameNames = new ArrayList<String>();
            for(String name :stickerNames) {
                if (name.contains("pcpe_sticker_comic_")) {
                    frameNames.add("sticker_comic/" + name);
                }
            }
            // For example, pcpe_sticker_comic_1.png becomes
            // sticker_comic/pcpe_sticker_comic_1.png, and a name without that prefix is dropped.
            stickerNames = frameNames.toArray(new String[frameNames.size()]);

            stickerAdapter = new StickerAdapter(stickerNames,this);
            stickerRecycler.setAdapter(stickerAdapter);
            attachStickerListener();
        }

    }

    /**
     * Same flow as loadComicStickers over sticker_emoji, keeping the names that contain
     * pcpe_sticker_frame_.
     */
    final void loadEmojiStickers(){
        try{
            stickerNames =  getAssets().list("sticker_emoji");
        }catch(IOException e){
            e.printStackTrace();
        }
        if(stickerNames != null){
            List<String> frameNames = new ArrayList<String>();
            for(String name :stickerNames){
                if(name.contains("pcpe_sticker_frame_")){
                    frameNames.add("sticker_emoji/"+name);
                }

            }
            stickerNames = frameNames.toArray(new String[frameNames.size()]);
            stickerAdapter = new StickerAdapter(stickerNames,this);
            stickerRecycler.setAdapter(stickerAdapter);
            attachStickerListener();
        }
    }

    /**
     * Same flow over sticker_loves, keeping the names that contain pcpe_sticker_txt_.
     */
    final void loadLoveStickers(){

        try{
            stickerNames =  getAssets().list("sticker_loves");
        }catch(IOException e){
            e.printStackTrace();
        }
        if(stickerNames != null){
            List<String> frameNames = new ArrayList<String>();
            for(String name :stickerNames){
                if(name.contains("pcpe_sticker_txt_")){
                    frameNames.add("sticker_loves/"+name);
                }

            }
            stickerNames = frameNames.toArray(new String[frameNames.size()]);
            stickerAdapter = new StickerAdapter(stickerNames,this);
            stickerRecycler.setAdapter(stickerAdapter);
            attachStickerListener();
        }

    }

    /**
     * Keeps only the thumb_ names from image_editor. No adapter is set here: LayoutAdapterSetter
     * is registered as a global layout listener on the recycler, so it runs on a later layout
     * pass.
     */
    final void loadEditorImages(){
        try{
            stickerNames =  getAssets().list("image_editor");
        }catch(IOException e){
            e.printStackTrace();
        }
        if(stickerNames != null){
            List<String> frameNames = new ArrayList<String>();
            for(String name :stickerNames){
                if(name.contains("thumb_")){
                    frameNames.add("image_editor/"+name);
                }
            }
            stickerNames = frameNames.toArray(new String[frameNames.size()]);

            stickerRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutAdapterSetter(this));
        }
    }

    /**
     * Prefixes every entry of font_typefaces in place, without filtering, and shows the list in
     * fontRecycler with ItemSelectListener.
     */
    final void loadFontTypefaces(){
        try{

            fontNames =  getAssets().list("font_typefaces");
        }catch(IOException e){
            e.printStackTrace();
        }
        if(fontNames!= null){

            for(int i =0; i < fontNames.length;i++){
                fontNames[i] = "font_typefaces/"+fontNames[i];
            }
            FontAdapter fontList = new FontAdapter(fontNames,this);
            fontRecycler.setAdapter(fontList);
            fontList.setOnItemClickListener(new ItemSelectListener(this));
        }

    }

    /**
     * Hides the soft keyboard using the window token of the focused view. With no focused view,
     * nothing happens.
     */
    final void hideKeyboard(){
        View view = getCurrentFocus();
        if(view != null){
            InputMethodManager imm = (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(),0);
        }

    }

    /**
     * Builds a chain from the current adjustment values and shows sourceBitmap through it as the
     * background. An exception is logged and leaves the background as it was.
     */
    private void applyFilters(){
       try{
           boolean filterApplied = false;
           jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup finalFilter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup();
           // Contrast reduces to 1 - (contrast - 6) * 0.1, so a step above 6 lowers it: 8 gives
           // 0.8 and 4 gives 1.2.
           if(contrast != 6){
               filterApplied = true;
               float contrastValue = 2.0f - (1.0f + (contrast - 6) * 0.1f);
               jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter filter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter();
               filter.setContrast(contrastValue);

               finalFilter.addFilter(filter);

           }
           // A brightness of 2 gives 1.2, and negative steps go below 1.
           if(brightness != 0){
               filterApplied = true;
               float brightnessValue = 1.0f + (brightness * 0.1f);

               jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter filter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter();
               filter.setBrightness(brightnessValue);
               finalFilter.addFilter(filter);
           }
           // A saturation of 5 gives 0.5. The value 0 leaves the filter out entirely.
           if(saturation !=0){
               filterApplied = true;
               float saturationValue = saturation * 0.1f;

               jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter filter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter();
               filter.setSaturation(saturationValue);
               finalFilter.addFilter(filter);
           }
           // One filter carries both values. Highlight 5 gives 0.6 and shadow 5 gives 0.4, and
           // when only one is set the other keeps its neutral value, 1.0 for highlights and 0 for
           // shadows.
           if(highlight != 0 || shadow !=0){
               filterApplied = true;
               float highlightsValue = 1.0f - highlight * 0.08f;

               float shadowsValue = shadow * 0.08f;

               jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter filter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter();
               filter.setHighlights(highlightsValue);
               filter.setShadows(shadowsValue);
               finalFilter.addFilter(filter);

           }
           // Kelvin offset from 5000: 200 per step below 6 and 400 per step above, so 3 gives 4400
           // and 8 gives 5800.
           if(temperature != 6){
               filterApplied = true;
               float temperatureValue  = 5000.0f +((temperature < 6 ) ? 200 * (temperature  - 6) : 400 * (temperature  - 6));

               jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter temperatureFilter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter();
               temperatureFilter.setTemperature(temperatureValue);
               finalFilter.addFilter(temperatureFilter);

           }
           // Centred black vignette starting at 0.3. Its end moves in as the value grows, so 20
           // gives 0.8.
           if(vignette !=0){
               filterApplied = true;
               PointF center = new PointF();
               center.x = 0.5f;
               center.y = 0.5f;
               jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter vignetteFilter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter(center, new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 1.0f - (0.01f * vignette));
               finalFilter.addFilter(vignetteFilter);
           }

           // The lookup table asset comes from the effect's thumbnail name, mapped the same way as
           // in setFilterBackground.
           if(!filterEffectName.contains("pcpe_filter_effect_1")){
               filterApplied = true;
               jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter filter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter();
               Bitmap bitmap = BitmapLoader.loadAsset(this, new int[]{512, 512}, filterEffectName.replace("thumb_", "").replace("jpg", "png"));
               filter.setBitmap(bitmap);
               finalFilter.addFilter(filter);
           }

           // With every value neutral, the photo itself shows again.
           Bitmap filtered = sourceBitmap;
           // GPUImageFilterGroup runs its filters in the order they were added, so contrast comes
           // first and the lookup table last.
           if (filterApplied) {
               jp.co.cyberagent.android.gpuimage.GPUImage gpuImage = new jp.co.cyberagent.android.gpuimage.GPUImage(this);
               gpuImage.setFilter(finalFilter);
               filtered = gpuImage.getBitmapWithFilterApplied(sourceBitmap);
           }
           backgroundLayout.setBackground(new BitmapDrawable(filtered));
       }catch(Exception e){
           Log.e("Photos to Collage", "The adjustments could not be applied", e);
       }

    }

    /**
     * Shows the interstitial if a load has finished. Otherwise it only starts a load, and this
     * call shows nothing.
     */
    final void showInterstitial(){
        if(interstitialAd != null && interstitialAd.isLoaded()){
            interstitialAd.show();
        }
        else{
            loadInterstitial();
        }
    }

    /**
     * Requests an ad only when none is loaded, marked for child-directed treatment. interstitialAd
     * must already exist.
     */
    final void loadInterstitial(){
        if(!this.interstitialAd.isLoaded()){
            AdRequest newRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
            this.interstitialAd.loadAd(newRequest);
        }
    }

    /**
     * Sets up the ads, then the toolbar from the intent, and then, only when
     * PhotoApplication.sharedBitmap is present, the edit views and every click listener. With no
     * bitmap a toast is shown and the view fields other than the title stay null; the checks on
     * headerLayout in dispatchTouchEvent and on sourceBitmap in onOptionsItemSelected depend on
     * this.
     */
    @Override
    @SuppressLint({"ShowToast"})
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ads_interstial));
        interstitialAd.setAdListener(new AdClosedListener3(this));

        loadInterstitial();

        // Any failure in the banner setup is swallowed. Without a network the banner is collapsed
        // to height 0 instead of being loaded.
        try {
            if (PhotoApplication.isNetworkAvailable(getApplicationContext())) {
                this.adBannerView = (AdView) findViewById(R.id.adsBanner);
                AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").tagForChildDirectedTreatment(true).build();

                this.adBannerView.loadAd(adRequest);
            } else {
                this.adBannerView = (AdView) findViewById(R.id.adsBanner);
                this.adBannerView.getLayoutParams().height = 0;
            }
        } catch (Exception e) {
        }
        readIntentExtras(getIntent());
        screenWidth = ScreenUtils.getScreenWidth(this);
        sourceBitmap = PhotoApplication.sharedBitmap;
        if (sourceBitmap == null) {
            try {
                Toast.makeText(this, "Couldn't handle this image, It has large size!", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // mutate gives these drawables their own state, so tinting cropIcon does not change
            // other users of the same resource.
            this.cropIcon = ContextCompat.getDrawable(this, R.drawable.ucrop_ic_done);
            cropIcon.mutate();
            cropIcon.setColorFilter(this.toolbarWidgetColor, PorterDuff.Mode.SRC_ATOP);
            saveIcon = ContextCompat.getDrawable(this, R.drawable.pcpe_img_save);
            saveIcon.mutate();
            editLayer = (RelativeLayout) findViewById(R.id.pcpe_rel_edit_support);
            // The edit layer is sized to the bitmap's pixel size and centred.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(sourceBitmap.getWidth(), sourceBitmap.getHeight());
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            editLayer.setLayoutParams(layoutParams);
            backgroundLayout = (RelativeLayout) findViewById(R.id.pcpe_rel_stickers);
            // The mask is loaded with a 300 by 300 request and scaled to a square two fifths of
            // the screen wide, 432 px on a 1080 px screen.
            maskBitmap = BitmapLoader.loadResource(this, new int[]{300, 300}, R.drawable.pcpe_mask);
            maskBitmap = ImageUtils.scaleBitmap(maskBitmap, (2 * screenWidth) / 5, (2 * screenWidth) / 5);
            stickerRecycler = (RecyclerView) findViewById(R.id.pcpe_recycle_frame);
            backgroundLayout.setBackground(new BitmapDrawable(sourceBitmap));
            stickerRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            flipButton = (ImageView) findViewById(R.id.pcpe_img_bottom_flip);
            flipButton.setOnClickListener(new CaptureBackgroundClick(this));
            filterButton = (ImageView) findViewById(R.id.pcpe_img_bottom_filter);
            filterButton.setOnClickListener(new FiltersTabClick(this));
            stickerButtonTwo = (ImageView) findViewById(R.id.pcpe_img_bottom_sticker2);
            stickerButtonTwo.setOnClickListener(new StickerTabClick(this));
            stickerButtonThree = (ImageView) findViewById(R.id.pcpe_img_bottom_sticker3);
            stickerButtonThree.setOnClickListener(new TextTabClick(this));
            stickerButtonOne = (ImageView) findViewById(R.id.pcpe_img_bottom_sticker1);
            stickerButtonOne.setOnClickListener(new ComicsTabClick(this));
            textButton = (ImageView) findViewById(R.id.pcpe_img_bottom_txt);
            textButton.setOnClickListener(new AddTextClick(this));
            headerLayout = (RelativeLayout) findViewById(R.id.pcpe_rel_header);
            fontRecycler = (RecyclerView) findViewById(R.id.recycleColor);
            textView = (AutofitTextView) findViewById(R.id.autoTextView);
            editText = (EditText) findViewById(R.id.mainTxtEditText);
            ((ImageView) findViewById(R.id.txtKeyboard)).setOnClickListener(new ShowKeyboardClick(this));
            // The edit box always uses font_suit_7. The chosen font is applied to the preview
            // only.
            editText.setTypeface(Typeface.createFromAsset(getAssets(),"font_typefaces/font_suit_7.ttf"));

            editText.addTextChangedListener(new EditTextWatcher(this));
            ((ImageView) findViewById(R.id.txtTypeFace)).setOnClickListener(new ListLayoutClick(this));
            ((ImageView) findViewById(R.id.txtColor)).setOnClickListener(new ShowColorsClick(this));
            alignButton = (ImageView) findViewById(R.id.txtAlign);
            doneButton = (ImageView) findViewById(R.id.txtDones123);
            doneButton.setOnClickListener(new ApplyTextClick(this));
            alignButton.setOnClickListener(new CycleAlignClick(this));
            shadowButton = (ImageView) findViewById(R.id.txtSHadow);
            shadowButton.setOnClickListener(new ToggleShadowClick(this));
            bottomBar = (LinearLayout) findViewById(R.id.pcpe_lin_bottom);
            confirmTextButton = (ImageButton) findViewById(R.id.pcpe_txt_done);
            confirmTextButton.setOnClickListener(new SaveClick(this));
        }
    }

    /**
     * Tints and starts the animated loader icon and gives the crop item the save icon. The item is
     * kept in cropMenuItem so that the modes can swap its icon.
     */
    @Override
    @SuppressLint({"PrivateResource"})
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ucrop_menu_activity, menu);

        MenuItem loaderIcon = menu.findItem(R.id.menu_loader);
        Drawable icon = loaderIcon.getIcon();
        if (icon != null) {
            try {
                icon.mutate();
                icon.setColorFilter(this.toolbarWidgetColor, PorterDuff.Mode.SRC_ATOP);
                loaderIcon.setIcon(icon);
            } catch (IllegalStateException e) {
                Log.i("Photos to Collage",e.getMessage());
            }
            ((Animatable) loaderIcon.getIcon()).start();
        }
        cropMenuItem = menu.findItem(R.id.menu_crop);
        this.cropMenuItem.setIcon(saveIcon);
        return true;
    }

    /**
     * Releases the banner before the activity is torn down.
     */
    @Override
    public void onDestroy(){
        if(adBannerView != null){
            adBannerView.destroy();

        }
        super.onDestroy();
    }

    /**
     * Mode 0 asks for confirmation through onBackPressed and then still passes the key to super.
     * Modes 1 to 3 return false without calling super. Any exception is swallowed, and the key
     * then goes to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        try {
            // Mode 1 ends text editing, mode 3 reverts uncommitted adjustments, and mode 2 only
            // resets the title.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (editMode == 0) {
                    onBackPressed();
                } else if (editMode == 1) {
                    disableEditingOnChildren();
                    editMode = 0;
                    this.headerLayout.setVisibility(View.GONE);
                    this.titleView.setText(getResources().getString(R.string.pcpe_photo_frames));

                    setBottomButtonsClickable(true);
                    this.cropMenuItem.setIcon(this.saveIcon);
                    return false;
                } else if (editMode == 2) {
                    editMode = 0;
                    this.titleView.setText(getResources().getString(R.string.pcpe_photo_frames));

                    setBottomButtonsClickable(true);
                    this.cropMenuItem.setIcon(this.saveIcon);
                    return false;
                } else if (editMode == 3) {

                    // Reverts to the last committed values and rebuilds the background from them.
                    this.contrast = this.savedContrast;
                    this.brightness = this.savedBrightness;
                    this.highlight = this.savedHighlight;
                    this.shadow = this.savedShadow;
                    this.saturation = this.savedSaturation;
                    this.temperature = this.savedTemperature;
                    this.vignette = this.savedVignette;

                    applyFilters();
                    editMode = 0;

                    this.bottomBar.setVisibility(View.VISIBLE);
                    this.stickerRecycler.setVisibility(View.VISIBLE);

                    this.titleView.setText(getResources().getString(R.string.pcpe_photo_frames));

                    setBottomButtonsClickable(true);
                    this.cropMenuItem.setIcon(this.saveIcon);
                    return false;
                }

            }
        } catch (Exception e) {

        }
                return super.onKeyDown(keyCode, event);

    }


    /**
     * Handles the menu according to editMode, and from modes 1 to 3 always returns to mode 0. In
     * modes 1 and 3 the crop item commits the mode's work, while home or any other item cancels
     * it. In every mode the crop item gets saveIcon back before the call reaches super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item){

        // Mode 0 is the plain editor. The crop item saves, when there is a photo to save, and
        // home finishes the activity.
        if(editMode ==  0) {
            if (item.getItemId() == R.id.menu_crop && sourceBitmap != null) {
                saveWithPermissionCheck();

            } else if (item.getItemId() == android.R.id.home) {
                finish();
            }
        }
        else if (editMode == 1) {
            // Commits the preview text. An empty text adds or changes nothing, but the mode still
            // ends.
            if (item.getItemId() == R.id.menu_crop) {
                this.currentText = this.textView.getText().toString();
                if (!this.currentText.equals("")) {
                    // The drawing cache is copied with createBitmap before it is disabled, because
                    // turning the cache off destroys it.
                    this.textView.setDrawingCacheEnabled(true);
                    this.textView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                    Bitmap textBitmap = Bitmap.createBitmap(this.textView.getDrawingCache());
                    this.textView.setDrawingCacheEnabled(false);
                    boolean textFound = false;
                    // The sticker being edited, found through isEditing, receives the new text,
                    // style and bitmap. Here the bitmap is set with the flag false, unlike for a
                    // new sticker.
                    for (int i = 0; i < editLayer.getChildCount(); i++) {
                        try {
                            if (editLayer.getChildAt(i) instanceof TextStickerView) {
                                if (((TextStickerView) editLayer.getChildAt(i)).isEditing()) {
                                    textFound = true;
                                    ((TextStickerView) editLayer.getChildAt(i)).setEdit(false);
                                    ((TextStickerView) editLayer.getChildAt(i)).setText(this.currentText);
                                    ((TextStickerView) editLayer.getChildAt(i)).setColor(this.textColor);
                                    ((TextStickerView) editLayer.getChildAt(i)).setFont(this.fontPath);
                                    ((TextStickerView) editLayer.getChildAt(i)).setAlign((Integer) this.alignButton.getTag());
                                    ((TextStickerView) editLayer.getChildAt(i)).setCircle((Integer) this.shadowButton.getTag());
                                    ((TextStickerView) editLayer.getChildAt(i)).setBitmap(textBitmap, false);
                                    textFound = true;
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            Log.i("Photos to Collage", e.getMessage());
                        }
                    }
                    // No sticker was being edited, so the text becomes a new sticker.
                    if (!textFound) {
                        addTextSticker(textBitmap);
                    }
                }
            } else if (item.getItemId() == android.R.id.home) {
                // Home leaves without applying the text.
                disableEditingOnChildren();
            }
            this.headerLayout.setVisibility(View.GONE);
            editMode = 0;
            this.titleView.setText(getResources().getString(R.string.pcpe_photo_frames));

            setBottomButtonsClickable(true);
            hideKeyboard();
        }
            else if (editMode == 2) {
                item.getItemId();
                editMode = 0;
                this.titleView.setText(getResources().getString(R.string.pcpe_photo_frames));

                setBottomButtonsClickable(true);
        } else if (editMode == 3) {
            if (item.getItemId() == R.id.menu_crop) {

                // Crop commits the live adjustments, which are already on screen, as the values a
                // later cancel returns to.
                this.savedContrast= this.contrast;
                this.savedBrightness = this.brightness;
                this.savedHighlight = this.highlight;
                this.savedShadow = this.shadow;
                this.savedSaturation = this.saturation;
                this.savedTemperature = this.temperature;
                this.savedVignette = this.vignette;
            } else {

                // Any other item reverts to the committed values and redraws.
                this.contrast = this.savedContrast;
                this.brightness = this.savedBrightness;
                this.highlight = this.savedHighlight;
                this.shadow = this.savedShadow;
                this.saturation = this.savedSaturation;
                this.temperature = this.savedTemperature;
                this.vignette = this.savedVignette;
                applyFilters();
            }
            this.bottomBar.setVisibility(View.VISIBLE);
            this.stickerRecycler.setVisibility(View.VISIBLE);
            editMode = 0;
            this.titleView.setText(getResources().getString(R.string.pcpe_photo_frames));

            setBottomButtonsClickable(true);
        }
        this.cropMenuItem.setIcon(this.saveIcon);
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onPause(){
        if(this.adBannerView != null){
            adBannerView.pause();
        }
        super.onPause();
    }

    /**
     * Exactly one of the crop and loader items is visible, switched by loading.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        menu.findItem(R.id.menu_crop).setVisible(!this.loading);

        menu.findItem(R.id.menu_loader).setVisible(this.loading);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Request 102 retries the save after a grant; a denial or an empty result does nothing. Other
     * codes go to PermissionActivity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 102:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    saveWithPermissionCheck();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        if(adBannerView != null){
            adBannerView.resume();
        }
    }

    /**
     * Asks for confirmation instead of leaving at once. Yes is handled by OpenSketch2DialogClick
     * and No by DialogCancelListener, and the dialog is cancelable.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure want to go back ?");
        builder.setCancelable(true);
        builder.setPositiveButton(
                "Yes",
                new OpenSketch2DialogClick(this));

        builder.setNegativeButton(
                "No",
                new DialogCancelListener(this));

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * On ACTION_DOWN it finds the topmost sticker under the touch and reacts to it. On ACTION_UP
     * it clears the selection when the touch hit no sticker. Both happen before the normal
     * dispatch, which still receives every event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Sticker hit-testing runs only while the text header is hidden.
        // Without a photo the editor is not set up and has no stickers to test.
        if(headerLayout != null && headerLayout.getVisibility() == View.GONE) {


            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                this.touchHandled = false;
                // Window coordinates become edit-layer coordinates: a touch at (300, 900) on a
                // layer placed at (40, 200) is tested at (260, 700).
                int x = (int) event.getX() -ViewUtils.getScreenX(this.editLayer);
                int y = (int)event.getY() - ViewUtils.getScreenY(this.editLayer);


                // Topmost child first
                for (int j = this.editLayer.getChildCount() -1; j >= 0; j--) {

                    try {
                        if (this.editLayer.getChildAt(j) instanceof TextStickerView) {
                            TextStickerView childText = (TextStickerView) this.editLayer.getChildAt(j);




                            // Delete, scale, edit and flip count only on a focusable, selected
                            // sticker, and the first match ends the loop. These branches only mark
                            // the touch as handled here.
                            if (childText.isOnDeleteButton(x, y) && childText.isFocusable()) {
                                this.touchHandled = true;

                                break;

                            } else if (childText.isOnScaleButton(x, y) && childText.isFocusable()) {
                                this.touchHandled = true;

                                break;

                            } else if (childText.isOnEditButton(x, y) && childText.isFocusable()) {
                                this.touchHandled = true;
                                // A sticker with empty text switches the strip to the colour
                                // palette instead of opening the text editor.
                                if (childText.getText().equals("")){
                                    colorAdapter = new TextColorAdapter(textColors, this, this.stickerRecycler.getHeight());
                                    this.stickerRecycler.setAdapter(colorAdapter);
                                    colorAdapter.setOnItemClickListener(new ColorSelectListener(this));
                                }
                                else{
                                // Opens text editing for this sticker: mode 1, cropIcon on the
                                // menu item, and the header shown with the edit box in place of
                                // the font list. The align button, shadow button and preview are
                                // loaded from the sticker's stored values.
                                this.titleView.setText(getResources().getString(R.string.pcpe_edit_txt));

                                editMode = 1;

                                childText.setEdit(true);

                                this.cropMenuItem.setIcon(this.cropIcon);

                                this.headerLayout.setVisibility(View.VISIBLE);

                                    this.fontRecycler.setVisibility(View.GONE);
                                this.editText.setVisibility(View.VISIBLE);
                                alignButton.setTag(childText.getAlign());
                                this.editText.requestFocus();
                                if (alignButton.getTag().equals(1)) {
                                    textView.setGravity(Gravity.CENTER);

                                    alignButton.setImageResource(R.drawable.pcpe_img_text_align_center);


                                } else if (alignButton.getTag().equals(2)) {
                                    textView.setGravity(Gravity.LEFT);

                                    alignButton.setImageResource(R.drawable.pcpe_img__text_align_left);


                                } else if (alignButton.getTag().equals(3)) {
                                    textView.setGravity(Gravity.RIGHT);

                                    alignButton.setImageResource(R.drawable.pcpe_img_text_align_right);


                                }
                                shadowButton.setTag(childText.getCircle());

                                if (shadowButton.getTag().equals(0)) {
                                    shadowButton.setImageResource(R.drawable.pcpe_img_text_shadow_nill);


                                    textView.setShadowLayer(0.0f, 0.0f, 0.0f, Color.WHITE);

                                } else if ((shadowButton.getTag()).equals(1)) {
                                    shadowButton.setImageResource(R.drawable.pcpe_img_text_shadow_fill);


                                    textView.setShadowLayer(1.6f, 4.0f, 4.0f, Color.WHITE);

                                }
                                    applyTextStyle(childText.getColor(), childText.getFont(), childText.getText());
                                    ((InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE))
                                            .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);

                                }
                                break;
                            } else if (childText.isOnFlipButton(x, y) && childText.isFocusable()) {
                                this.touchHandled = true;

                                break;
                            } else if (childText.getContentRect().contains(x, y)) {
                                touchHandled = true;

                                if(!childText.isFocusable()) {
                                    clearChildFocus();
                                    childText.setFocusable(true);
                                    childText.bringToFront();
                                }

                                // A second tap within 300 ms opens the text editor
                                if (doubleTapPending && (System.currentTimeMillis() - lastTapTime <= 300)) {
                                    doubleTapPending = false;
                                    // The double tap edits only stickers with text, using the same
                                    // setup as the edit button. Image stickers just stay selected.
                                    if (!childText.getText().equals("")) {


                                        this.titleView.setText(getResources().getString(R.string.pcpe_edit_txt));

                                        editMode = 1;

                                        childText.setEdit(true);

                                        this.cropMenuItem.setIcon(this.cropIcon);

                                        this.headerLayout.setVisibility(View.VISIBLE);
                                            this.fontRecycler.setVisibility(View.GONE);
                                        this.editText.setVisibility(View.VISIBLE);
                                        alignButton.setTag(childText.getAlign());
                                        this.editText.requestFocus();
                                        if (alignButton.getTag().equals(1)) {
                                            textView.setGravity(Gravity.CENTER);

                                            alignButton.setImageResource(R.drawable.pcpe_img_text_align_center);


                                        } else if (alignButton.getTag().equals(2)) {
                                            textView.setGravity(Gravity.LEFT);

                                            alignButton.setImageResource(R.drawable.pcpe_img__text_align_left);


                                        } else if (alignButton.getTag().equals(3)) {
                                            textView.setGravity(Gravity.RIGHT);

                                            alignButton.setImageResource(R.drawable.pcpe_img_text_align_right);


                                        }
                                        shadowButton.setTag(childText.getCircle());

                                        if (shadowButton.getTag().equals(0)) {
                                            shadowButton.setImageResource(R.drawable.pcpe_img_text_shadow_nill);


                                            textView.setShadowLayer(0.0f, 0.0f, 0.0f, Color.WHITE);

                                        } else if ((shadowButton.getTag()).equals(1)) {
                                            shadowButton.setImageResource(R.drawable.pcpe_img_text_shadow_fill);


                                            textView.setShadowLayer(1.6f, 4.0f, 4.0f, Color.WHITE);

                                        }
                                            applyTextStyle(childText.getColor(), childText.getFont(), childText.getText());

                                            ((InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE))
                                                    .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);

                                    }
                                }
                                else{
                                    // A first tap, or a late one such as 400 ms after the last,
                                    // starts a new double-tap window.
                                    doubleTapPending = true;
                                    lastTapTime = System.currentTimeMillis();

                                }
                                break;
                            }


                        }
                    } catch(Exception e){
                        Log.i("Photos to Collage",e.getMessage());
                    }

                }
            }

            if (event.getAction() == MotionEvent.ACTION_UP) {

                // The colour strip's band covers the full screen width, from the recycler's top to
                // its bottom, in the window coordinates of the touch.
                Rect r = new Rect(0,ViewUtils.getScreenY(this.stickerRecycler),screenWidth,ViewUtils.getScreenY(this.stickerRecycler) + this.stickerRecycler.getHeight());


                    // A touch that missed every sticker unselects them all. The exception is while
                    // the colour palette is showing and the release lands inside its band, so
                    // choosing a colour keeps the sticker selected.
                    if (!touchHandled) {
                        if (this.stickerRecycler.getAdapter() != colorAdapter) {
                            clearChildFocus();
                        } else {
                            if (!r.contains((int) event.getX(), (int) event.getY())) {
                                clearChildFocus();
                            }
                        }
                    }


            }
        }



        // Any exception from the normal dispatch is swallowed and reported as not handled.
        boolean superDispatch = false;
        try {
            superDispatch = super.dispatchTouchEvent(event);

        }
        catch (Exception e){

        }

        return superDispatch;
    }
}
