/*
 * DialogFragment that lets the user mark one schedule slot as bookable, not bookable or holiday
 * and passes the choice to a PlanAdapterItemListener. newInstance stores the slot's date, time,
 * order and id in the arguments. onCreate copies them into fields, onViewCreated wires the three
 * options, and onStart sizes and dims the window. Pressing back closes the dialog and also
 * finishes the host activity.
 */
package com.ralvivan.driverschool.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.listener.PlanAdapterItemListener;

public class SetStatusDialog extends DialogFragment {
    private Context mContext;
    /**
     * Screen width in pixels, measured by setHeightAndWidth each time onStart runs.
     */
    private int width;
    private String date, time;
    private int order;
    private PlanAdapterItemListener listener;
    /**
     * Copied from the arguments in onCreate, so date, time, order and id survive fragment
     * recreation.
     */
    private int id;

    /**
     * The values go into the arguments Bundle so the framework restores them if the fragment is
     * recreated; id is stored under the key "id".
     */
    public static SetStatusDialog newInstance(String date, String time, int order, int id) {
        Bundle args = new Bundle();
        args.putString("date", date);
        args.putString("time", time);
        args.putInt("order", order);
        args.putInt("id", id);
        SetStatusDialog subOrderFragment = new SetStatusDialog();
        subOrderFragment.setArguments(args);
        return subOrderFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The anonymous Dialog uses the StuWindowTheme style and adds to the default back
        // handling.
        Dialog dialog = new Dialog(getActivity(),
                R.style.StuWindowTheme) {
            @Override
            public void onBackPressed() {
                super.onBackPressed();
                // Runs after the default handling has cancelled the dialog, so back leaves the
                // whole screen rather than only the dialog.
                getActivity().finish();
            }
        };
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was built through newInstance, since getArguments() returns null
        // when no arguments were set.
        date = getArguments().getString("date");
        time = getArguments().getString("time");
        order = getArguments().getInt("order");
        id = getArguments().getInt("id");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog attaches the returned view itself.
        return inflater.inflate(R.layout.sta_window_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView canAppointment = (TextView) view.findViewById(R.id.canAppointment);
        TextView unAppointment = (TextView) view.findViewById(R.id.unAppointment);
        TextView holiday = (TextView) view.findViewById(R.id.holiday);
        // Status codes sent to the listener are 0 for bookable, -1 for not bookable and -2 for
        // holiday, each with the slot's date, time, order and id. The dialog stays open after a
        // tap. The listener lives only in a field, so it must be set on every new instance.
        canAppointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItem(0, date, time, order, id);
            }
        });
        unAppointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItem(-1, date, time, order, id);
            }
        });
        holiday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItem(-2, date, time, order, id);
            }
        });
    }

    @Override
    public void onStart() {
        // The width has to be measured first, because lp.width is derived from it.
        setHeightAndWidth(getActivity());
        getDialog().getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        // On a 1080 px wide screen this gives (int) (1080 * 0.9) = 972 px. The height follows the
        // content and the area behind the dialog is dimmed by 0.3.
        lp.width = (int) (width * 0.9);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.dimAmount = 0.3f;
        getDialog().getWindow().setAttributes(lp);
        // The attributes are applied before super.onStart, so they are already in place when the
        // dialog is shown.
        super.onStart();
    }

    /**
     * Only the width is read: the default display's pixel width goes into the width field.
     */
    private void setHeightAndWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        width = outMetrics.widthPixels;
    }

    /**
     * Replaces any earlier listener for this instance.
     */
    public void setDialogItemListener(PlanAdapterItemListener listener) {
        this.listener = listener;
    }
}
