/*
 * Loads pages of command 10206. On page 1 it also adds command 10207 to the batch, and that whole
 * reply is parsed into records.
 */
package app.request;

import java.util.Hashtable;
import java.util.List;

import app.model.AppInfo;

public class RecordListRequest extends PagedRequest<AppInfo> {
    public List<AppInfo> records;

    public RecordListRequest loadRecords(int page, String lastId, int pageSize) {
        if (page == 1) {
            Hashtable<String, Object> params = new Hashtable<String, Object>();
            params.put("cmd", 10207);
            addParams(params);
        }
        sendRequest(10206, page, lastId, pageSize, AppInfo.class);
        return this;
    }

    @Override
    public void onOtherResponse(int cmd, String param, String error) {
        super.onOtherResponse(cmd, param, error);
        if (cmd == 10207) {
            setRecords(AppInfo.parseList(param));
            // Success is set here too, so it can become true from command 10207 alone, separately
            // from the paged reply.
            setSuccess(true);
        }
    }

    public List<AppInfo> getRecords() {
        return records;
    }

    public void setRecords(List<AppInfo> records) {
        this.records = records;
    }
}
