/*
 * Reads a JSON list of ChannelInfo from PrefsStore, under a fixed prefix joined with the caller's
 * key, and decodes it with Gson.
 */
package app.session;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class ChannelConfigStore implements ChannelSource {
   public final Gson gson;
   public final PrefsStore prefs;

   public ChannelConfigStore(Gson gson, PrefsStore prefs) {
      this.gson = gson;
      this.prefs = prefs;
   }

   @Override
   public List<ChannelInfo> loadChannels(String key) {
      String json = this.prefs.getString("data:cnl:config:local" + key, "");
      Type type = (new TypeToken<List<ChannelInfo>>() {
      }).getType();
      List<ChannelInfo> channels = this.gson.fromJson(json, type);
      // Gson yields null for the empty default, so a missing entry returns an empty mutable list
      // instead.
      if (channels == null) {
         channels = new ArrayList<>();
      }

      return channels;
   }
}
