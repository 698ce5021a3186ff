package com.evteren.mine.bean.request;

/**
 * Body of the older order-comment call. No caller builds one, so it carries no field.
 */
public class OrderCommentBody {
}
