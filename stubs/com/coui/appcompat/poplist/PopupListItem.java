// Stand-in for the vendor UI kit's popup-list item: a title with icon, enabled and checked state and a red-dot count.
package com.coui.appcompat.poplist;

import android.graphics.drawable.Drawable;

public class PopupListItem {
    private String title;
    private Drawable icon;
    private boolean enable = true;
    private boolean checked;
    private int redDotAmount = -1;
    private String redDotText;

    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getRedDotAmount() {
        return redDotAmount;
    }

    public String getRedDotText() {
        return redDotText;
    }

    public static class Builder {
        private PopupListItem item = new PopupListItem();

        public Builder reset() {
            item = new PopupListItem();
            return this;
        }

        public Builder setTitle(String title) {
            item.title = title;
            return this;
        }

        public Builder setIcon(Drawable icon) {
            item.icon = icon;
            return this;
        }

        public Builder setIsEnable(boolean enable) {
            item.enable = enable;
            return this;
        }

        public Builder setIsChecked(boolean checked) {
            item.checked = checked;
            return this;
        }

        public Builder setRedDotAmount(int amount) {
            item.redDotAmount = amount;
            return this;
        }

        public Builder setRedDotText(String text) {
            item.redDotText = text;
            return this;
        }

        public PopupListItem build() {
            PopupListItem built = item;
            item = new PopupListItem();
            return built;
        }
    }
}
