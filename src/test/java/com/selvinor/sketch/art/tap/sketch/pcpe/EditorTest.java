/*
 * Robolectric tests drive the editor activity through its bottom buttons, list items, options menu
 * and touches. Before each test, a photo is placed in PhotoApplication.sharedBitmap for the
 * activity to read when it is built. Helpers idle the main looper after each action so posted work
 * runs, pick list items by their string tags, and send touches through the activity in window
 * coordinates. Checks read the background bitmap, sticker content rects, focus and editing state,
 * started intents, dialogs, and pixels got by drawing a sticker into a fresh bitmap.
 */
package com.selvinor.sketch.art.tap.sketch.pcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.photoeditor.view.TextStickerView;
import com.photoeditor.view.ViewUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

/**
 * The fixed screen qualifiers keep sticker sizes predictable, since the comic sticker's width
 * follows the screen width, as checked below.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class EditorTest {
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private PCPE_ACT_SKETCH_3 a;
    private RoboMenu menu;

    /** The photo is 300 x 300, red on the left half and blue on the right. */
    @Before
    public void startEditor() {
        Bitmap photo = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        new Canvas(photo).drawRect(150, 0, 300, 300, blue);
        // The bitmap must be set before the activity is built, because setup reads it. Its two
        // coloured halves let the filter, flip and save checks tell left from right.
        PhotoApplication.sharedBitmap = photo;
        a = Robolectric.buildActivity(PCPE_ACT_SKETCH_3.class).setup().get();
        // Robolectric builds no action bar menu (robolectric#4435), so it is made here.
        menu = new RoboMenu(a);
        a.onCreateOptionsMenu(menu);
        idle();
    }

    /**
     * Runs the main looper's pending messages, so work that the activity posts after a click or
     * touch is done before the next check.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** Clicks the list item whose string contains part. */
    private void pick(RecyclerView list, String part) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only laid-out children are searched, and each item's tag must be a String; the first
            // tag containing part is clicked.
            if (((String) list.getChildAt(i).getTag()).contains(part)) {
                list.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        // No matching child fails the test with part as the message.
        throw new AssertionError(part);
    }

    /** Sends a touch to the activity at (x, y) of view, in window coordinates as a device does. */
    private void touch(int action, View view, float x, float y) {
        // The view's screen offset from ViewUtils is added to the local point. Down time, event
        // time and meta state are all 0. Sending the event to the activity rather than to the view
        // keeps the activity's own touch routing in play.
        a.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, ViewUtils.getScreenX(view) + x, ViewUtils.getScreenY(view) + y, 0));
        idle();
    }

    private void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, a.editLayer, x, y);
        touch(MotionEvent.ACTION_UP, a.editLayer, x, y);
    }

    /**
     * The last child of the edit layer is drawn above the others; the tests use it to reach the
     * sticker just added.
     */
    private TextStickerView top() {
        return (TextStickerView) a.editLayer.getChildAt(a.editLayer.getChildCount() - 1);
    }

    private Bitmap background() {
        return ((BitmapDrawable) a.backgroundLayout.getBackground()).getBitmap();
    }

    private int drawn(View view, int x, int y) {
        // A new bitmap starts fully transparent, so a result of 0 means the view drew nothing at
        // that point.
        Bitmap out = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(out));
        return out.getPixel(x, y);
    }

    @Test
    public void filtersBlendOverThePhotoAndTheFirstRestoresIt() {
        click(R.id.pcpe_img_bottom_filter);
        // The list holds three entries: the first restores the photo and the other two are colour
        // overlays.
        assertEquals(3, a.stickerRecycler.getAdapter().getItemCount());
        pick(a.stickerRecycler, "pcpe_filter_effect_2");
        int orange = background().getPixel(10, 10);
        // (10, 10) lies on the red half; the overlay must change that pixel yet keep red above 200
        // and green above 50.
        assertTrue(orange != Color.RED && Color.red(orange) > 200 && Color.green(orange) > 50);
        pick(a.stickerRecycler, "pcpe_filter_effect_3");
        assertTrue(Color.blue(background().getPixel(10, 10)) > 100);
        // Overlays do not stack: each is blended onto the photo itself.
        pick(a.stickerRecycler, "pcpe_filter_effect_2");
        assertEquals(orange, background().getPixel(10, 10));
        pick(a.stickerRecycler, "pcpe_filter_show_1");
        // assertSame shows that the first entry puts back the very bitmap instance from
        // sharedBitmap.
        assertSame(PhotoApplication.sharedBitmap, background());
    }

    @Test
    public void stickersAreAddedSelectedMovedScaledFlippedAndDeleted() {
        click(R.id.pcpe_img_bottom_sticker2);
        pick(a.stickerRecycler, "pcpe_sticker_frame_1");
        click(R.id.pcpe_img_bottom_sticker3);
        pick(a.stickerRecycler, "pcpe_sticker_txt_1");
        click(R.id.pcpe_img_bottom_sticker1);
        assertEquals("Comics", a.titleView.getText().toString());
        pick(a.stickerRecycler, "pcpe_sticker_comic_1");
        // The edit layer already holds two children before any sticker, so three stickers make
        // five.
        assertEquals(5, a.editLayer.getChildCount());
        TextStickerView comic = top();
        // Half the 360 px screen wide, in the middle of the 300 px photo.
        assertEquals(new Rect(60, 60, 240, 240), comic.getContentRect());
        // The first touch on the delete corner only selects it, the topmost of the three.
        tap(62, 62);
        assertTrue(comic.isFocusable());
        // Child 3 is the sticker added second; only the tapped sticker gains focus.
        assertFalse(a.editLayer.getChildAt(3).isFocusable());
        touch(MotionEvent.ACTION_DOWN, a.editLayer, 150, 150);
        touch(MotionEvent.ACTION_MOVE, a.editLayer, 170, 160);
        touch(MotionEvent.ACTION_UP, a.editLayer, 170, 160);
        // Moving from (150, 150) to (170, 160) shifts the rect by (20, 10), so (60, 60, 240, 240)
        // becomes (80, 70, 260, 250).
        assertEquals(new Rect(80, 70, 260, 250), comic.getContentRect());
        // Dragging the scale corner halfway to the centre halves it.
        touch(MotionEvent.ACTION_DOWN, a.editLayer, 260, 250);
        touch(MotionEvent.ACTION_MOVE, a.editLayer, 215, 205);
        touch(MotionEvent.ACTION_UP, a.editLayer, 215, 205);
        // The centre stays at (170, 160). The corner goes from 90 px to 45 px away on each axis,
        // so the side shrinks from 180 to 90, giving (125, 115, 215, 205).
        assertEquals(new Rect(125, 115, 215, 205), comic.getContentRect());
        // A bitmap green on its left half shows the mirror.
        Bitmap leftGreen = Bitmap.createBitmap(180, 180, Bitmap.Config.ARGB_8888);
        Paint green = new Paint();
        green.setColor(Color.GREEN);
        new Canvas(leftGreen).drawRect(0, 0, 90, 180, green);
        comic.setBitmap(leftGreen, false);
        // The content spans x 125 to 215, so x 150 falls on the green left half of the bitmap.
        assertEquals(Color.GREEN, drawn(comic, 150, 160));
        // (125, 205) is the bottom-left corner, where the flip control sits. After the flip, green
        // covers x 170 to 215 and x 150 draws nothing.
        tap(125, 205);
        assertEquals(Color.GREEN, drawn(comic, 190, 160));
        assertEquals(0, drawn(comic, 150, 160));
        // A touch beside every sticker deselects; the delete corner then needs a select first.
        tap(20, 280);
        assertFalse(comic.isFocusable());
        // (127, 117) is near the top-left delete corner. This tap only selects the sticker; the
        // second tap removes it from the layer.
        tap(127, 117);
        assertEquals(5, a.editLayer.getChildCount());
        tap(127, 117);
        assertEquals(4, a.editLayer.getChildCount());
        assertNull(comic.getParent());
    }

    @Test
    public void frameStickerIsRecolouredThroughItsEditControl() {
        click(R.id.pcpe_img_bottom_sticker2);
        pick(a.stickerRecycler, "pcpe_sticker_frame_1");
        TextStickerView frame = top();
        Rect content = frame.getContentRect();
        // The first tap selects the frame at the photo centre. The second hits its top-right edit
        // control, which swaps the sticker list for colour swatches.
        tap(150, 150);
        tap(content.right - 2, content.top + 2);
        // The colour strip replaces the stickers; a tap on a swatch keeps the selection.
        View swatch = a.stickerRecycler.getChildAt(2);
        assertEquals("#828282", swatch.getTag());
        // The swatch touch also passes through the activity's dispatchTouchEvent, so this checks
        // that the activity's touch handling keeps the frame selected.
        touch(MotionEvent.ACTION_DOWN, swatch, 40, 40);
        touch(MotionEvent.ACTION_UP, swatch, 40, 40);
        assertTrue(frame.isFocusable());
        // The frame drawn at (150, 150) now takes the picked colour.
        assertEquals(Color.parseColor("#828282"), drawn(frame, 150, 150));
    }

    @Test
    public void textIsAddedWithItsStyleAndReEditedByDoubleTapOrEditControl() {
        click(R.id.pcpe_img_bottom_txt);
        assertEquals(View.VISIBLE, a.headerLayout.getVisibility());
        a.editText.setText("Hi");
        // Typing into editText is mirrored into the textView preview.
        assertEquals("Hi", a.textView.getText().toString());
        click(R.id.txtTypeFace);
        pick(a.fontRecycler, "font_suit_8");
        click(R.id.txtColor);
        pick(a.fontRecycler, "#515A5A");
        click(R.id.txtAlign);
        click(R.id.txtSHadow);
        click(R.id.txtDones123);
        assertEquals(View.GONE, a.headerLayout.getVisibility());
        // The filter button is clickable again once text mode ends.
        assertTrue(a.findViewById(R.id.pcpe_img_bottom_filter).isClickable());
        TextStickerView text = top();
        assertEquals("Hi", text.getText());
        assertEquals("font_typefaces/font_suit_8.ttf", text.getFont());
        assertEquals("#515A5A", text.getColor());
        // Align and shadow were each pressed once, after which the sticker reports align 2 and
        // circle 1; the font is stored as an asset path.
        assertEquals(2, text.getAlign());
        assertEquals(1, text.getCircle());

        // Two taps on the same point act as a double tap. They reopen the header with the
        // sticker's text and align restored.
        tap(150, 150);
        tap(150, 150);
        assertEquals(View.VISIBLE, a.headerLayout.getVisibility());
        assertTrue(text.isEditing());
        assertEquals("Hi", a.editText.getText().toString());
        assertEquals(2, a.alignButton.getTag());
        a.editText.setText("Hello");
        idle();
        // While text is being edited, the crop menu item commits the edit into the same sticker
        // instead of saving. The child count stays 3, the text updates and editing ends.
        a.onOptionsItemSelected(menu.findItem(R.id.menu_crop));
        assertEquals(3, a.editLayer.getChildCount());
        assertEquals("Hello", text.getText());
        assertFalse(text.isEditing());

        Rect content = text.getContentRect();
        // The top-right edit control of a text sticker also reopens editing.
        tap(content.right - 2, content.top + 2);
        assertEquals(View.VISIBLE, a.headerLayout.getVisibility());
        assertTrue(text.isEditing());
    }

    @Test
    public void withoutAPhotoTheEditorOnlySaysSoAndTakesTouches() {
        // With no shared photo, the editor shows a toast. The touch, the permission grant and the
        // crop item that follow must not throw, start an activity or finish it.
        PhotoApplication.sharedBitmap = null;
        PCPE_ACT_SKETCH_3 empty = Robolectric.buildActivity(PCPE_ACT_SKETCH_3.class).setup().get();
        assertEquals("Couldn't handle this image, It has large size!", ShadowToast.getTextOfLatestToast());
        empty.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(empty.getApplication()).grantPermissions(STORAGE);
        RoboMenu emptyMenu = new RoboMenu(empty);
        empty.onCreateOptionsMenu(emptyMenu);
        empty.onOptionsItemSelected(emptyMenu.findItem(R.id.menu_crop));
        idle();
        assertNull(shadowOf(empty).getNextStartedActivity());
        assertFalse(empty.isFinishing());
    }

    @Test
    public void flipMirrorsTheBackground() {
        click(R.id.pcpe_img_bottom_flip);
        // Flipping swaps the halves: the left edge turns blue and the right edge turns red.
        assertEquals(Color.BLUE, background().getPixel(10, 10));
        assertEquals(Color.RED, background().getPixel(290, 10));
    }

    @Test
    public void saveAsksForStorageThenWritesTheCutJpegAndOpensTheResult() throws Exception {
        click(R.id.pcpe_img_bottom_sticker1);
        pick(a.stickerRecycler, "pcpe_sticker_comic_1");
        // Selecting the comic lets the save be checked for leaving its controls out of the file.
        tap(150, 150);
        assertTrue(top().isFocusable());
        a.onOptionsItemSelected(menu.findItem(R.id.menu_crop));
        // Storage is not granted yet, so the crop item asks for write access instead of saving.
        assertEquals(STORAGE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(a).getNextStartedActivity(); // the system's permission screen
        shadowOf(a.getApplication()).grantPermissions(STORAGE);
        // The result is delivered by hand with code 102, the same code that the rationale test
        // sees in the request.
        a.onRequestPermissionsResult(102, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent next = null;
        // The save may finish after this call returns. The loop idles the looper every 50 ms for
        // at most 100 rounds, about 5 seconds, until an activity starts.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            idle();
            next = shadowOf(a).getNextStartedActivity();
        }
        assertEquals(PCPE_ACT_SKETCH_9.class.getName(), next.getComponent().getClassName());
        File file = new File(next.getStringExtra("path"));
        assertTrue(file.getPath().endsWith(".jpg") && file.getParent().endsWith("PencilSketch"));
        // Only the photo is kept, not the transparent room around it.
        Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(file));
        // Being within 1 px of 300 on each side shows that the saved image is cut to the photo.
        assertTrue(Math.abs(saved.getWidth() - 300) <= 1 && Math.abs(saved.getHeight() - 300) <= 1);
        assertTrue(Color.red(saved.getPixel(20, 20)) > 200 && Color.blue(saved.getPixel(280, 20)) > 200);
        // The selected sticker's orange flip control at (60, 240) is not saved; the red photo is.
        assertTrue(Color.red(saved.getPixel(52, 248)) > 200 && Color.green(saved.getPixel(52, 248)) < 60);
    }

    @Test
    public void saveExplainsFirstWhenDueAndDoesNothingWhenDenied() {
        // With a rationale due, the save click shows an explanation dialog and requests nothing
        // until its positive button is pressed.
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        click(R.id.pcpe_txt_done);
        assertNull(shadowOf(a).getLastRequestedPermission());
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.pcpe_permission_desc), shadowOf(rationale).getMessage().toString());
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(102, shadowOf(a).getLastRequestedPermission().requestCode);
        shadowOf(a).getNextStartedActivity(); // the system's permission screen
        a.onRequestPermissionsResult(102, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        // After a denied result, no activity is started, so no result screen opens.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void backLeavesTheTextModeThenAsksBeforeGoingHome() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        click(R.id.pcpe_img_bottom_txt);
        // In text mode, back returns false from onKeyDown and only leaves text mode.
        assertFalse(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(View.GONE, a.headerLayout.getVisibility());
        assertTrue(a.findViewById(R.id.pcpe_img_bottom_filter).isClickable());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // The negative button keeps the editor open. The positive one starts PCPE_ACT_SKETCH_2 and
        // finishes the editor.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(a.isFinishing());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(PCPE_ACT_SKETCH_2.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
