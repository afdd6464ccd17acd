/*
 * Wraps a Student, fixed at construction, with an optional Unit that stays null until setUnit is
 * called.
 */
package cn.telbevo.pstch.ui.contacts.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A student row under its class in the expandable contact lists.
 */
public class StudentEntity implements MultiItemEntity {
    private Student student;
    private Unit unit;

    public StudentEntity(Student student) {
        this.student = student;
    }

    public Student getStudent() {
        return student;
    }

    public Unit getUnit() {
        return unit;
    }

    public void setUnit(Unit unit) {
        this.unit = unit;
    }

    @Override
    public int getItemType() {
        // The constant 104 tells student rows apart from teacher rows, which return 103.
        return 104;
    }
}
