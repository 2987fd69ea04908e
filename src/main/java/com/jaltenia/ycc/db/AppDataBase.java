/*
 * Names the DBFlow database and its schema version, which DBFlow compares with the installed
 * database to decide on upgrades.
 */
package com.jaltenia.ycc.db;

import com.raizlabs.android.dbflow.annotation.Database;

/**
 * Description: 通过DBFlow实现sqlite操作
 */

@Database(name = AppDataBase.NAME, version = AppDataBase.VERSION)
public class AppDataBase {

    public static final String NAME = "AppDataBase";
    public static final int VERSION = 2;

}
