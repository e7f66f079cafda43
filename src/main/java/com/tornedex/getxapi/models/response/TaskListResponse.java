/*
 * Envelope whose data is a list of GxTask entries; it adds nothing to ApiResponse.
 */
package com.tornedex.getxapi.models.response;

import com.tornedex.getxapi.models.GxTask;

import java.util.ArrayList;

public class TaskListResponse extends ApiResponse<ArrayList<GxTask>> {
}
