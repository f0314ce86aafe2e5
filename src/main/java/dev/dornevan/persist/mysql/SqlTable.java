/*
 * Holds an SQL table name fixed at construction.
 */
package dev.dornevan.persist.mysql;

public class SqlTable {
    private String name;

    public SqlTable(String name){
        this.name = name;
    }

    public String getName(){
        return name;
    }


}
