/*
 * Radio button that can apply a Material-style tint. The constructor wraps the context with a
 * theme overlay, applies an explicit button tint from the styled attributes if one is set, and
 * records whether theme colors should be used; onAttachedToWindow then applies the theme-derived
 * tint only if no button tint is set by then. The tint list is built from colorControlActivated,
 * colorOnSurface and colorSurface and cached in themeTintList for later calls.
 */
package ui.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import com.android.incallui.R;
import com.google.android.material.internal.ThemeEnforcement;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialResources;
import theme.ThemeOverlayHelper;

public final class MaterialRadioButton extends AppCompatRadioButton {
	public static final int[][] COLOR_STATES;
	public ColorStateList themeTintList;
	public boolean useMaterialThemeColors;
	
	static {
		// Rows are matched in order: enabled and checked, enabled and unchecked, disabled and
		// checked, disabled and unchecked; a negative attribute id means that state must be
		// absent.
		COLOR_STATES = new int[][]{{android.R.attr.state_enabled, android.R.attr.state_checked}, {android.R.attr.state_enabled, -android.R.attr.state_checked}, {-android.R.attr.state_enabled, android.R.attr.state_checked}, {-android.R.attr.state_enabled, -android.R.attr.state_checked}};
	}
	
	private final ColorStateList getMaterialThemeColorsTintList() {
		// The list is built once per view and reused afterwards.
		if (this.themeTintList!=null) {
			 return this.themeTintList;
		}
		
		int[] colors = new int[4];
		
		var colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
		var colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
		var colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);
		
		// Each color is blended onto colorSurface at the given alpha, index for index with
		// COLOR_STATES: checked enabled uses full colorControlActivated, unchecked enabled uses
		// colorOnSurface at 0.54, and both disabled rows use colorOnSurface at 0.38.
		colors[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1.0F);
		colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54F);
		colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38F);
		colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38F);
		
		this.themeTintList = new ColorStateList(COLOR_STATES, colors);
		return this.themeTintList;
	}
	
	@Override
    public final void onAttachedToWindow() {
    	super.onAttachedToWindow();
        
        // The flag read in the constructor is applied here, and only while the button tint list is
        // null.
        if (this.useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this)==null) {
        	this.setUseMaterialThemeColors(true);
        }
	}
	
	public void setUseMaterialThemeColors(boolean use) {
		this.useMaterialThemeColors = use;
		if (use) {
			 CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
		} else {
			// Passing false clears the tint entirely, including one set from attributes in the
			// constructor.
			CompoundButtonCompat.setButtonTintList(this, null);
		}
	}
	
	public MaterialRadioButton(Context context, AttributeSet attrs) {
		super(ThemeOverlayHelper.wrapWithOverlay(context, attrs, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attrs, R.attr.radioButtonStyle);
		var context2 = this.getContext();
		TypedArray obtainStyledAttributes = ThemeEnforcement.obtainStyledAttributes(context2, attrs, com.google.android.material.R.styleable.MaterialRadioButton, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
		// Indexes 0 and 1 are positions in the MaterialRadioButton styleable array; an explicit
		// tint at 0 makes the tint list non-null, so onAttachedToWindow leaves it in place.
		if (obtainStyledAttributes.hasValue(0)) {
			 CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(context2, obtainStyledAttributes, 0));
		}
		this.useMaterialThemeColors = obtainStyledAttributes.getBoolean(1, false);
		// The TypedArray is returned to its pool here and must not be read afterwards.
		obtainStyledAttributes.recycle();
	}
}
