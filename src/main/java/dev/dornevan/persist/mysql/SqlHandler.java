/*
 * Base that keeps a JDBC connection for subclasses to use.
 */
package dev.dornevan.persist.mysql;

import java.sql.Connection;

public class SqlHandler {

    protected Connection con;

    public SqlHandler(Connection con){
        this.con = con;
    }


}
