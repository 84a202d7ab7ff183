/*
 * Gson model holding only the numeric id of a feedback entry. Equality and the hash code use that
 * id alone, so two beans with the same id are equal and the hash is the id itself.
 */
package com.ju.cai.calendar.cn.model;

import com.google.gson.annotations.SerializedName;

public final class UserFeedBackBean {

  @SerializedName("id")
  private int feedbackId;

  @Override
  public String toString() {
    return "UserFeedBackBean(id=" + this.feedbackId + ")";
  }

  @Override
  public int hashCode() {
    return this.feedbackId;
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof UserFeedBackBean) {
        UserFeedBackBean bean = (UserFeedBackBean) other;
        if (this.feedbackId == bean.feedbackId) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }
}
