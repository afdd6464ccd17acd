/*
 * Wraps a Teacher, fixed at construction, with an optional Unit that stays null until setUnit is
 * called.
 */
package cn.telbevo.pstch.ui.contacts.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A teacher row under its class in the expandable contact lists.
 */
public class TeacherEntity implements MultiItemEntity {
    private Teacher teacher;
    private Unit unit;

    public TeacherEntity(Teacher teacher) {
        this.teacher = teacher;
    }

    public Teacher getTeacher() {
        return teacher;
    }

    public Unit getUnit() {
        return unit;
    }

    public void setUnit(Unit unit) {
        this.unit = unit;
    }

    @Override
    public int getItemType() {
        // The constant 103 tells teacher rows apart from student rows, which return 104.
        return 103;
    }
}
