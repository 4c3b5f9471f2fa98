// Small working replacement for the colour picker library that the editor calls: a dialog, built in
// code, with red, green and blue sliders that start at the given colour, a swatch of the colour
// they make, and an OK button that reports it and closes.
package com.app.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class ColorPickerDialog extends AlertDialog {

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    private final View swatch;
    private final SeekBar red, green, blue;

    public ColorPickerDialog(Context context, int initialColor, final OnColorSelectedListener listener) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        swatch = new View(context);
        layout.addView(swatch, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120));
        red = addSlider(layout, Color.red(initialColor), Color.RED);
        green = addSlider(layout, Color.green(initialColor), Color.GREEN);
        blue = addSlider(layout, Color.blue(initialColor), Color.BLUE);
        swatch.setBackgroundColor(color());
        setView(layout);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                listener.onColorSelected(color());
            }
        });
    }

    private SeekBar addSlider(LinearLayout layout, int value, int tint) {
        SeekBar slider = new SeekBar(getContext());
        slider.setMax(255);
        slider.setProgress(value);
        slider.setProgressTintList(ColorStateList.valueOf(tint));
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                swatch.setBackgroundColor(color());
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        layout.addView(slider);
        return slider;
    }

    private int color() {
        return Color.rgb(red.getProgress(), green.getProgress(), blue.getProgress());
    }
}
