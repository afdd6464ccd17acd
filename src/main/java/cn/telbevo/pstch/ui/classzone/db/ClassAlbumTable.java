/*
 * Declares the schema of the cached album table that ClassAlbumDbUtil fills per class id, giving
 * the Table base class its name, create statement and column list.
 */
package cn.telbevo.pstch.ui.classzone.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import cn.telbevo.pstch.db.Table;

public class ClassAlbumTable extends Table {
    public static String T_NAME = "CLASS_ALBUM_TABLE";

    public ClassAlbumTable(Context context) {
    }

    /**
     * ID
     */
    public static final String _ID = BaseColumns._ID;
    /**
     * 班级id
     */
    public static final String Q_ID = "qId";
    /**
     * 班级name
     */
    public static final String Q_NAME = "qName";
    /**
     * 专辑id
     */
    public static final String ALBUM_ID = "albumId";
    /**
     * 专辑名
     */
    public static final String ALBUM_NAME = "albumName";
    /**
     * 创建时间
     */
    public static final String CREATE_DATE = "createDate";
    /**
     * 图片数量
     */
    public static final String NUM = "num";
    /**
     * 创建人id
     */
    public static final String CREATOR_ID = "creatorId";
    /**
     * 是否为系统创建类型标志
     */
    public static final String DEF_FLAG = "defFlag";
    /**
     * 封面图file id
     */
    public static final String FILE_ID = "fileId";
    /**
     * 封面图pic id
     */
    public static final String PIC_ID = "picId";

    /**
     * creatorId, fileId and picId are declared integer; under SQLite's integer affinity a text
     * value that reads as a whole number is stored as an integer, while ClassAlbumDbUtil reads
     * these columns back with getString.
     */
    private String CREATE_SQL = "create table IF NOT EXISTS " + T_NAME + "(" + _ID + " integer primary key autoincrement, "
            + Q_ID + " text," + Q_NAME + " text,"
            + ALBUM_ID + " text," + ALBUM_NAME + " text," + CREATE_DATE + " integer," + NUM + " integer," +
            CREATOR_ID + " integer," + DEF_FLAG + " integer," + FILE_ID + " integer," + PIC_ID + " integer)";

    @Override
    public String getCreateSql() {
        return CREATE_SQL;
    }

    @Override
    public String getTableName() {
        return T_NAME;
    }

    @Override
    public String[] getColumns() {
        // Lists the same eleven columns, in the same order, as the create statement.
        String[] columns = {_ID, Q_ID, Q_NAME, ALBUM_ID, ALBUM_NAME, CREATE_DATE, NUM, CREATOR_ID, DEF_FLAG, FILE_ID, PIC_ID};
        return columns;
    }

    @Override
    public void upgradeTable(SQLiteDatabase db) {
        db.execSQL(CREATE_SQL);
        super.upgradeTable(db);
    }
}
