/*
 * Base class for responses. It carries a Result and an optional post-send action, which
 * RRServerWorker.sendResponse runs after sending. The action type stays UNDEFINED until
 * setPostSendResponseAction sets the action and its type together.
 */
package com.veldanix.kmrc.request_response;

public abstract class Response
{
    protected RRAction rrAction = null;
    protected Result result = null;
    protected RRAction.PostSendActionType actionType;

    public Response( ) 
    {
        this.actionType = RRAction.PostSendActionType.UNDEFINED;
    }

    public Response( Result result )
    {
        this.actionType = RRAction.PostSendActionType.UNDEFINED;
        this.result = result;
    }

    public abstract byte[] toBytes();

    public RRAction.PostSendActionType actionType()
    {
        return actionType;
    }
    
    public RRAction postSendResponseAction()
    {
        return rrAction;
    }

    public Result result()
    {
        return this.result;
    }

    /**
     * Returns this so that the call can be chained onto a freshly built response.
     */
    public Response setPostSendResponseAction( RRAction action, RRAction.PostSendActionType actionType )
    {
        this.rrAction = action;
        this.actionType = actionType;
        return this;
    }

}
