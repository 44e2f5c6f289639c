/*
 * Entity holding only a nullable Long id, which TestTableDao sets to the row id after an insert.
 */
package com.belritix.afc.DateBase;

/**
 * Des: 测试表
 */

public class TestTable {

    private Long id;

    public TestTable(Long id) {
        this.id = id;
    }

    public TestTable() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
