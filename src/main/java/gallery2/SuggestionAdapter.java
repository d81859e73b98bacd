/*
 * Supplies search suggestions by querying a suggestion service over HTTP for the typed text. In
 * getFilter, performFiltering runs the request and parses the JSON reply into a list of strings.
 * publishResults then swaps that list into the suggestions field, which getCount and getItem read
 * in place of the ArrayAdapter's own storage. Typed URLs and the home entry produce an empty
 * result.
 */
package gallery2;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.FendaVik.gallery.photos.video.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;

public class SuggestionAdapter extends ArrayAdapter<String> implements Filterable {
    public final Context context;
    /**
     * Replaced as a whole by publishResults and never appended to; it starts empty, so getCount is
     * 0 before the first result arrives.
     */
    public ArrayList<String> suggestions = new ArrayList<String>();

    public SuggestionAdapter(Context context, int resource) {
        super(context, resource);
        this.context = context;

    }

    @Override
    public String getItem(int position) {
        // An index outside the list returns "" instead of throwing.
        try {
            return suggestions.get(position);
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public int getCount() {
        return suggestions.size();


    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // A null constraint returns the empty results, with count 0 and values null.
                if (constraint != null) {
                    HttpURLConnection urlConnection = null;
                    InputStream inputStream = null;
                    try {
                        // URLs and the home entry get no suggestions.
                        if (constraint.toString().startsWith("http://") ||
                                constraint.toString().startsWith("https://") ||
                                constraint.toString().equals(context.getResources().getString(R.string.cpgpv2198_home))) {
                        } else {

                            // The base URL comes from the "suggest_url" preference in
                            // "browser_settings", with a built-in default; the typed text is
                            // URL-encoded as UTF-8 and appended, so any base must end ready to
                            // take the query value.
                            URL url = new URL(context.getSharedPreferences("browser_settings", Context.MODE_PRIVATE).getString("suggest_url", "http://suggestqueries.google.com/complete/search?client=firefox&q=") + URLEncoder.encode(constraint.toString(), "UTF-8"));
                            urlConnection = (HttpURLConnection) url.openConnection();
                            try {
                                inputStream = urlConnection.getInputStream();
                                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8), 8192);
                                StringBuilder jsonStr = new StringBuilder();
                                String line;
                                while ((line = reader.readLine()) != null) {
                                    jsonStr.append(line);
                                }
                                // The reply must be a JSON array whose element 1 is itself an
                                // array of strings; for example ["ca",["cat","car"]] gives values
                                // [cat, car] and count 2. Any other shape throws into the catch
                                // below and leaves the results empty.
                                JSONArray jsonArray = new JSONArray(jsonStr.toString());
                                JSONArray array = jsonArray.getJSONArray(1);
                                ArrayList<String> strings = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    strings.add(array.getString(i));
                                }
                                filterResults.values = strings;
                                filterResults.count = strings.size();
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                // The stream is closed whether or not parsing succeeded.
                                if (inputStream != null) {
                                    try {
                                        inputStream.close();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                        }
                    } catch (Throwable th) {
                        // Failures while building the URL or opening the connection end up here:
                        // the connection is disconnected if one was created, the error is logged,
                        // and the empty results are returned.
                        try {
                            throw th;
                        } catch (Throwable th2) {
                            if (urlConnection != null) {
                                urlConnection.disconnect();
                            }
                            th2.printStackTrace();
                        }
                    }
                }
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The list is replaced here on the UI thread, and only after a full parse, so a
                // failed fetch keeps the previous list.
                if (filterResults != null && filterResults.values != null) {
                    suggestions = (ArrayList<String>) filterResults.values;
                }
                if (filterResults != null && filterResults.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }


            }
        };


        return filter;
    }
}
