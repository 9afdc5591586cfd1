// Part of the stand-in for the app's API server: the bands' firmware. Its releases are the
// "firmware" list of catalog.json (APK_VERSION answers for a target "bong<type>" from it); each
// names its image, a hex text file beside this class, which FIRMWARE_FILE serves. A release's url
// carries what the band checks the image against: for a Bong I/II the flash base 34620960 plus the
// image's byte sum (the update header's checksum), for a Bong X/XX the image's CRC-16 (the DFU init
// packet's last field).
package com.dalrerel.apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

final class FirmwareEndpoints {

    private FirmwareEndpoints() {
    }

    static void register(Map<String, ApiServer.Endpoint> endpoints, JsonObject catalog) {
        // {target: "bong" + band type}: the image of the newest release for it, as hex.
        endpoints.put("/api/version/firmware", request -> {
            request.account();
            String target = request.require("target");
            JsonObject latest = null;
            for (JsonElement release : catalog.getAsJsonArray("firmware")) {
                JsonObject r = release.getAsJsonObject();
                if (target.equals(r.get("target").getAsString()) && (latest == null
                        || ApiServer.compareVersions(r.get("version").getAsString(), latest.get("version").getAsString()) > 0)) {
                    latest = r;
                }
            }
            if (latest == null) {
                throw new ApiError(ApiError.BAD_REQUEST, "没有该设备的固件");
            }
            JsonObject result = new JsonObject();
            result.addProperty("file", image(latest.get("file").getAsString()));
            return result;
        });
    }

    private static String image(String name) throws ApiError {
        try (InputStream in = FirmwareEndpoints.class.getResourceAsStream(name)) {
            if (in == null) {
                throw new ApiError(ApiError.BAD_REQUEST, "固件文件不存在");
            }
            return new String(in.readAllBytes(), StandardCharsets.US_ASCII).replaceAll("\\s", "");
        } catch (IOException e) {
            throw new ApiError(ApiError.BAD_REQUEST, "固件文件读取失败");
        }
    }
}
