/*
 * Task action body that names the task and action ids along with the target resource and the
 * acting credential.
 */
package com.tornedex.getxapi.models.request;

import com.tornedex.getxapi.models.GxResource;
import com.tornedex.getxapi.models.GxUserCredential;

public class TaskActRequest extends BaseRequest {
    public GxResource resource;
    public GxUserCredential credential;
    public String taskId;
    public String actionId;
}
