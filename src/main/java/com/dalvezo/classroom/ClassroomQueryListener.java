/*
 * Handles a pick from the classroom-name list and sets the button label to it. It copies
 * schedule.db from assets and lists the distinct 上课地点 values that contain the picked name. Those
 * values appear in a second dialog, and LocationSelectListener turns the chosen one into the
 * search keyword. A failure in the copy, the open or the query shows a long toast instead of the
 * dialog.
 */
package com.dalvezo.classroom;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;

class ClassroomQueryListener implements DialogInterface.OnClickListener {
    final ClassroomClickListener parent;

    ClassroomQueryListener(ClassroomClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, final int index) {
        AlertDialog.Builder builder;
        parent.host.classroomButton
                .setText(parent.host.classroomNames[index]);

        // The LIKE pattern gets % on both sides, so a picked name "A" matches both "A101" and
        // "BA2". The column is aliased to _id so it can be read back under that name.
        final String query_location = "select distinct 上课地点  as _id from course where 上课地点"
                + " like ?"
                + " order by 上课地点";
        DatabaseHelper helper = new DatabaseHelper(parent.host.activity);

        SQLiteDatabase database;
        try {
            helper.copyFromAssets("schedule.db");
            database = parent.host.activity.openOrCreateDatabase(
                    "schedule.db", Context.MODE_PRIVATE, null);
            // The cursor is kept in the host's shared field and closed here once all rows are
            // read.
            parent.host.cursor = database.rawQuery(query_location,
                    new String[] { "%" + parent.host.classroomNames[index] + "%" });
            int i = 0;
            // The array is sized from the row count, so the index never passes its end; no matches
            // give an empty dialog.
            String[] locations = new String[parent.host.cursor.getCount()];
            while (parent.host.cursor.moveToNext()) {
                locations[i] = parent.host.cursor.getString(parent.host.cursor
                        .getColumnIndex("_id"));
                i++;
            }
            parent.host.cursor.close();
            builder = new AlertDialog.Builder(parent.host.activity.getParent().getParent());
            builder.setItems(locations, new LocationSelectListener(this, locations));
            builder.show();
            // 关闭当前的数据库
            database.close();
        } catch (Exception e) {
            parent.host.priv_utils.showLongToast(parent.host.activity, parent.host.toast,"数据库操作失败！");
        }
    }
}
