package com.telleren.palmcartreasure.model;

/**
 * What the task detail shows of a call-record or home-visit response, as the task detail
 * presenter converts it; its members are those the task detail reads.
 */
public class TaskDetailData {
}
