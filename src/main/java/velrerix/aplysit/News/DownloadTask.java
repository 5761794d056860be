package velrerix.aplysit.News;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.File;

/**
 * Downloads the url into the app's files under its last path segment. Making it starts the
 * download; when it ends, a toast tells the user where the file went.
 */
public class DownloadTask extends AsyncTask<String, String, File> {
    Context context;
    private ProgressDialog pDialog;

    public DownloadTask(Context context, String url) {
        this.context = context;
        execute(url);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pDialog = new ProgressDialog(context);
        pDialog.setMessage("Downloading");
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(true);
        pDialog.show();
    }

    @Override
    protected File doInBackground(String... args) {
        File file = new File(context.getFilesDir(), args[0].substring(args[0].lastIndexOf('/') + 1));
        FileDownloader.downloadFile(args[0], file);
        return file;
    }

    @Override
    protected void onPostExecute(File file) {
        pDialog.dismiss();
        if (file.exists()) {
            Toast.makeText(context, "Saved to " + file.getPath(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(context, "Download failed", Toast.LENGTH_SHORT).show();
        }
    }
}
