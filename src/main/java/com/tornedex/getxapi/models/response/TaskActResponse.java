/*
 * Envelope that returns a GxUser after a task action; it adds nothing to ApiResponse.
 */
package com.tornedex.getxapi.models.response;

import com.tornedex.getxapi.models.GxUser;

public class TaskActResponse extends ApiResponse<GxUser> {
}
