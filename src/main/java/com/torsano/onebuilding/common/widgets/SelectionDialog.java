/*
 * Shows a list of strings as a full-width dialog at the bottom of the screen and reports the
 * tapped row to a listener. create stores the items and request code, and onCreate builds the list
 * from them when the dialog is first shown. The inner adapter renders each row as a centred
 * TextView.
 */
package com.torsano.onebuilding.common.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torsano.onebuilding.R;

public class SelectionDialog extends Dialog {

    /**
     * Read in onCreate, so both must be set before the first show, as create does.
     */
    public String[] items;
    public int requestCode;


    public static SelectionDialog create(Context context, int requestCode, String[] items) {
        SelectionDialog dialog = new SelectionDialog(context, R.style.DefaultDialog);
        dialog.items = items;
        dialog.requestCode = requestCode;
        return dialog;
    }

    private SelectionDialog(Context context, int theme) {
        super(context, theme);
    }

    private ListView listView;

    private OnSelectionListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_selections);
        listView = (ListView) findViewById(R.id.lvSelections);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int w = wm.getDefaultDisplay().getWidth();
        // The list is made as wide as the display in pixels, and its height follows its rows.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);
        listView.setLayoutParams(params);
        SelectionAdapter adapter = new SelectionAdapter(getContext(), items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is read at click time, so it can be set before or after showing;
                // with none set, taps do nothing. Example: create(context, 2, {A, B, C}) followed
                // by a tap on the second row gives onSelected(2, 1, B).
                if (listener != null) {
                    listener.onSelected(requestCode, position, items[position]);
                }
            }
        });
        getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    public void setListener(OnSelectionListener listener) {
        this.listener = listener;
    }

    private class SelectionAdapter extends ArrayAdapter<String> {

        private SelectionAdapter(Context context, String[] objects) {
            // Resource id 0 is passed because getView builds its own rows and never inflates a
            // layout.
            super(context, 0, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView;
            // Styling is applied only to new rows; a recycled row keeps its styling and just gets
            // new text.
            if (convertView == null) {
                textView = new TextView(getContext());
                int space = getContext().getResources().getDimensionPixelOffset(R.dimen.space15);
                textView.setPadding(space, space, space, space);
                // getDimensionPixelSize already returns pixels, so the size is given in px units
                // to avoid scaling it a second time.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.font_normal));
                textView.setTextColor(getContext().getResources().getColor(R.color.text_color_gray));
                textView.setBackgroundResource(R.drawable.selector_list_item_bg);
                textView.setGravity(Gravity.CENTER);
                convertView = textView;
            } else {
                textView = (TextView) convertView;
            }
            textView.setText(getItem(position));
            return convertView;
        }
    }

    /**
     * The request code passed back lets one listener tell apart selections from several dialogs.
     */
    public interface OnSelectionListener {
        void onSelected(int requestCode, int position, String text);
    }
}
