package ui.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.app.a0_2;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.b_2;

import com.android.incallui.R;
import com.google.android.material.internal.ThemeEnforcement;

import materialattrs.Styleables;
import materialres.MaterialResourceHelper;
import theme.ThemeOverlayHelper;

public final class MaterialRadioButton extends AppCompatRadioButton {
	public static final int[][] COLOR_STATES;
	public ColorStateList themeTintList;
	public boolean useMaterialThemeColors;
	
	static {
		// Row order is enabled-checked, enabled-unchecked, disabled-checked, disabled-unchecked; a
		// negated attribute means the state must be absent. colors[i] below pairs with row i.
		COLOR_STATES = new int[][]{{android.R.attr.state_enabled, android.R.attr.state_checked}, {android.R.attr.state_enabled, -android.R.attr.state_checked}, {-android.R.attr.state_enabled, android.R.attr.state_checked}, {-android.R.attr.state_enabled, -android.R.attr.state_checked}};
	}
	
	/**
	 * Built on first use and cached, so later theme changes do not update it.
	 */
	private final ColorStateList getMaterialThemeColorsTintList() {
		if (this.themeTintList!=null) {
			 return this.themeTintList;
		}
		
		int[] colors = new int[4];
		
		var colorControlActivated = a0_2.n(R.attr.colorControlActivated, this);
		var colorOnSurface = a0_2.n(R.attr.colorOnSurface, this);
		var colorSurface = a0_2.n(R.attr.colorSurface, this);
		
		colors[0] = a0_2.z(1.0F, colorSurface, colorControlActivated);
		colors[1] = a0_2.z(0.54F, colorSurface, colorOnSurface);
		colors[2] = a0_2.z(0.38F, colorSurface, colorOnSurface);
		colors[3] = a0_2.z(0.38F, colorSurface, colorOnSurface);
		
		this.themeTintList = new ColorStateList(COLOR_STATES, colors);
		return this.themeTintList;
	}
	
	@Override
    public final void onAttachedToWindow() {
    	super.onAttachedToWindow();
        
        // The flag read in the constructor is applied here, and only while b_2.a(this) returns
        // null.
        if (this.useMaterialThemeColors && b_2.a(this)==null) {
        	this.setUseMaterialThemeColors(true);
        }
	}
	
	public void setUseMaterialThemeColors(boolean use) {
		this.useMaterialThemeColors = use;
		if (use) {
			 b_2.c(this, getMaterialThemeColorsTintList());
		} else {
			b_2.c(this, null);
		}
	}
	
	public MaterialRadioButton(Context context, AttributeSet attrs) {
		super(ThemeOverlayHelper.wrapWithOverlay(context, attrs, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attrs, 0);
		// Attributes are read through the overlay-wrapped context, not the one passed in.
		var context2 = this.getContext();
		TypedArray obtainStyledAttributes = ThemeEnforcement.obtainStyledAttributes(context2, attrs, Styleables.MATERIAL_RADIO_BUTTON, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
		if (obtainStyledAttributes.hasValue(0)) {
			 b_2.c(this, MaterialResourceHelper.getColorStateList(context2, obtainStyledAttributes, 0));
		}
		// Only stored here; the tint itself is applied from onAttachedToWindow.
		this.useMaterialThemeColors = obtainStyledAttributes.getBoolean(1, false);
		obtainStyledAttributes.recycle();
	}
}
