// Stand-in for the com.tooltip Tooltip library, which no registry serves: a PopupWindow with
// a rounded TextView shown below its anchor, dismissed on click / outside touch as set.
package com.tooltip;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class Tooltip {

    private final PopupWindow popup;

    private Tooltip(Builder builder) {
        TextView texto = new TextView(builder.anchor.getContext());
        int padding = (int) (8 * builder.anchor.getResources().getDisplayMetrics().density);
        texto.setPadding(padding, padding, padding, padding);
        texto.setTextColor(Color.WHITE);
        texto.setText(builder.text);
        GradientDrawable fundo = new GradientDrawable();
        fundo.setColor(Color.parseColor("#DD333333"));
        fundo.setCornerRadius(builder.cornerRadius);
        texto.setBackground(fundo);

        popup = new PopupWindow(texto, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background lets the window see outside touches; transparent so the rounded text shows.
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(builder.cancelable);
        if (builder.dismissOnClick) {
            texto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                }
            });
        }
        popup.showAsDropDown(builder.anchor);
    }

    public static class Builder {

        private final View anchor;
        private String text;
        private float cornerRadius;
        private boolean cancelable;
        private boolean dismissOnClick;

        public Builder(View anchor) {
            this.anchor = anchor;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setCornerRadius(float cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setDismissOnClick(boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
            return this;
        }

        public Tooltip show() {
            return new Tooltip(this);
        }
    }
}
