package com.photoeditor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

public class TextStickerView extends View {
    public TextStickerView(Context context, boolean editable) { super(context); }
    public boolean isActive() { return false; }
    public boolean isOnDeleteButton(int x, int y) { return false; }
    public boolean isOnScaleButton(int x, int y) { return false; }
    public boolean isOnEditButton(int x, int y) { return false; }
    public boolean isOnFlipButton(int x, int y) { return false; }
    public Rect getContentRect() { return new Rect(); }
    public void setBitmap(Bitmap bitmap, boolean centre) { }
    public void changeColor(int color) { }
    public void setText(String text) { }
    public String getText() { return ""; }
    public void setColor(String color) { }
    public String getColor() { return ""; }
    public void setFont(String font) { }
    public String getFont() { return ""; }
    public void setAlign(int align) { }
    public int getAlign() { return 1; }
    public void setCircle(int circle) { }
    public int getCircle() { return 0; }
    public void setEdit(boolean editing) { }
    public boolean isEditing() { return false; }
}
