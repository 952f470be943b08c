/*
 * Popup picker for licence classes. The constructor sizes the window to the screen width and fills
 * the list once from the stored param via initDatas. It then binds that list to a plain
 * ArrayAdapter. A row tap forwards the class text and its position to the listener last set
 * through setItemSelectedListener, and it does not close the popup. Only cancel or an outside
 * touch closes it from inside. The list is read only during construction, so a param stored later
 * appears only in a new window.
 */
package com.ralvivan.driverschool.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen-wide popup listing the licence classes from the system param driver_card_category
 * (array text such as ["C1","C2"], stored by MainActivity). A tap reports the class text and its
 * position; cancel only dismisses.
 */
public class LienseceWindow extends PopupWindow {
    private View mConvertView;
    private ListView listView;
    private TextView cancel;
    private List<String> list = new ArrayList<>();
    /**
     * Null until setItemSelectedListener is called, so taps made before then are ignored.
     */
    private onItemSelected mDirSelected;

    public void setItemSelectedListener(onItemSelected ItemSelectedListener) {
        this.mDirSelected = ItemSelectedListener;
    }

    public LienseceWindow(Context context, Activity activity) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        mConvertView = LayoutInflater.from(context).inflate(R.layout.liensece_pup_window, null);
        setContentView(mConvertView);
        setWidth(outMetrics.widthPixels);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // On older Android versions a background must be set before outside touches and the back
        // key can close the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // An outside touch closes the popup and consumes the event. Any other touch
                // returns false, so the window handles it as usual.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        // Fills list before the adapter below wraps it, so the rows are there on first display.
        initDatas();
        listView = (ListView) mConvertView.findViewById(R.id.liensece_lv);
        cancel = (TextView) mConvertView.findViewById(R.id.liensece_cancel);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, list));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mDirSelected != null) {
                    // position indexes list directly, because the adapter shows that same list in
                    // the same order.
                    mDirSelected.selected(list.get(position), position);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Same parsing as the car type list: quotes and brackets stripped, split on commas. Empty
     * entries (or no stored param yet) are skipped.
     */
    private void initDatas() {
        String value = SharedPreferencesUtil.getInstance().getString("driver_card_category");
        // With no stored param the list stays empty, and the popup shows only cancel.
        if (value == null) {
            return;
        }
        // Example: the stored text ["C1", "C2"] becomes C1, C2 after stripping, and then splits
        // into "C1" and " C2".
        String[] s = value.replace("\"", "").replace("[", "").replace("]", "").split(",");
        for (int i = 0; i < s.length; i++) {
            // trim removes the space after each comma. Blank pieces are skipped, such as the
            // single empty piece left from "[]".
            if (s[i].trim().length() > 0) {
                list.add(s[i].trim());
            }
        }
    }

    public static interface onItemSelected {
        public void selected(String v, int position);
    }
}
