/*
 * Array adapter for a spinner that draws both the closed item and each dropdown row with the
 * platform simple_spinner_item layout, in blue text at size 15. Both view methods reuse a recycled
 * view when one is passed and fill it from the array kept in items.
 */
package torveza.isock.kidslearninganimals;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class SpinnerAdapter extends ArrayAdapter<String> {
    Context context;
    String items[] = new String[0];

    public SpinnerAdapter(Context context, int
            textViewResourceId, String[] objects) {
        super(context, textViewResourceId, objects);
        // items is the same array handed to the superclass, and position indexes it directly, so
        // both views show the superclass's entries.
        items = objects;
        this.context = context;
    }

    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflates only when there is no recycled view; attachToRoot is false because the
            // spinner attaches the row itself.
            convertView = inflater.inflate(
                    android.R.layout.simple_spinner_item, parent, false);
        }
        TextView tv = convertView.findViewById(android.R.id.text1);
        tv.setText(items[position]);
        tv.setTextColor(Color.BLUE);
        // setTextSize with a bare float uses scaled pixels, so the size follows the user's font
        // scale.
        tv.setTextSize(15.0f);
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(
                    android.R.layout.simple_spinner_item, parent, false);
        }

        TextView tv = convertView.findViewById(android.R.id.text1);
        tv.setText(items[position]);
        tv.setTextColor(Color.BLUE);
        tv.setTextSize(15.0f);
        return convertView;
    }
}
