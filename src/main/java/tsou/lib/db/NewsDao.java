/*
 * SQLite store of items hidden on this device, one row per item id and user id in the news table
 * of tsou_news.db. queryByUID reads one user's rows and add inserts one. The table has no key, so
 * adding the same pair twice stores two rows.
 */
package tsou.lib.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import tsou.lib.bean.DBBean;

/**
 * 本机隐藏的新闻
 */
public class NewsDao extends SQLiteOpenHelper {

    public NewsDao(Context context) {
        super(context, "tsou_news.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE news (iid TEXT, uid TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<DBBean> queryByUID(String uid) {
        List<DBBean> list = new ArrayList<DBBean>();
        // The uid is bound as a parameter, not pasted into the SQL. A user with no rows gets an
        // empty list.
        Cursor c = getReadableDatabase().rawQuery("SELECT iid, uid FROM news WHERE uid = ?", new String[] { uid });
        while (c.moveToNext()) {
            DBBean bean = new DBBean();
            // Column indexes follow the SELECT order: 0 is iid and 1 is uid.
            bean.setIid(c.getString(0));
            bean.setUid(c.getString(1));
            list.add(bean);
        }
        c.close();
        return list;
    }

    public void add(DBBean bean) {
        ContentValues values = new ContentValues();
        values.put("iid", bean.getIid());
        values.put("uid", bean.getUid());
        getWritableDatabase().insert("news", null, values);
    }
}
