/*
 * Holds one scoring criterion row: ids tying it to a project, a standard and a perspective, a
 * name, minimum and maximum values, ordering fields, and userValue for the value entered.
 * getItemType returns 1 for every instance, so a multi-type adapter sees them all as one item
 * type.
 */
package com.welnetro.teacher.vo.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PkMultiContent implements MultiItemEntity {
    public int getCriteriaProjectId() {
        return criteriaProjectId;
    }

    public void setCriteriaProjectId(int criteriaProjectId) {
        this.criteriaProjectId = criteriaProjectId;
    }

    public int getCriteriaStandardId() {
        return criteriaStandardId;
    }

    public void setCriteriaStandardId(int criteriaStandardId) {
        this.criteriaStandardId = criteriaStandardId;
    }

    public int getEvaluationCriteriaPerspectiveId() {
        return evaluationCriteriaPerspectiveId;
    }

    public void setEvaluationCriteriaPerspectiveId(int evaluationCriteriaPerspectiveId) {
        this.evaluationCriteriaPerspectiveId = evaluationCriteriaPerspectiveId;
    }

    public int getId() {
        return id;
    }

    public int getMaxVaule() {
        return maxVaule;
    }

    public int getMinValue() {
        return minValue;
    }

    public String getName() {
        return name;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getPerspectiveId() {
        return perspectiveId;
    }

    public String getPerspectiveName() {
        return perspectiveName;
    }

    public int getPerspectiveOrderId() {
        return perspectiveOrderId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMaxVaule(int maxVaule) {
        this.maxVaule = maxVaule;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setPerspectiveId(int perspectiveId) {
        this.perspectiveId = perspectiveId;
    }

    public void setPerspectiveName(String perspectiveName) {
        this.perspectiveName = perspectiveName;
    }

    public void setPerspectiveOrderId(int perspectiveOrderId) {
        this.perspectiveOrderId = perspectiveOrderId;
    }

    private int criteriaProjectId;
    private int criteriaStandardId;
    private int evaluationCriteriaPerspectiveId;
    private int id;
    /**
     * minValue and maxVaule are stored independently; nothing in this class keeps minValue at or
     * below maxVaule or ties userValue to either.
     */
    private int maxVaule;
    private int minValue;
    private String name;
    private int orderId = 0;
    private int perspectiveId = 0;
    private String perspectiveName;
    private int perspectiveOrderId = 0;

    /**
     * Starts at 0 rather than at minValue, so a fresh item can hold a value below a positive
     * minimum.
     */
    private int userValue = 0;

    public int getUserValue() {
        return userValue;
    }

    /**
     * Stores any int as given, with no clamping to the min and max fields.
     */
    public void setUserValue(int userValue) {
        this.userValue = userValue;
    }

    /**
     * Constant 1: an adapter keyed on item type maps every instance to whatever is registered for
     * type 1.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
