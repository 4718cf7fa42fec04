/*
 * Sends KYC-related HTTP requests with OkHttp and reports every outcome through the one
 * OnAPIResponseListener given at construction. Each method builds a new client from
 * TorvenorBaseService, enqueues a single call and returns at once, so listener methods are invoked
 * later on OkHttp's callback thread rather than the caller's. The stateless upload, ID card
 * analysis and face match methods post JSON bodies of a similar shape to the generic operations
 * path, with the request type appended, and differ mainly in which image keys and options they
 * set. Transport errors are reported with the fixed codes 1002, 1003 or 1004, and HTTP errors with
 * the response status code.
 */
package `in`.torvenor.sdk.kyc.APIs

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import `in`.torvenor.sdk.kyc.TorvenorNetworkUtil
import java.io.IOException
import java.io.InputStream
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject

/**
 * The listener is shared by every request this instance starts, so results of concurrent calls
 * reach the same object; only the ID card and face match callbacks carry the request type to tell
 * them apart.
 */
class TorvenorNetworkRepository(val apiResponseListener: OnAPIResponseListener) {
	
	/**
	 * requestDetailerFailure receives failures from requester details, zip download and offline
	 * upload alike, and onOTPVerify is reached from the zip download when a 200 reply is not a
	 * zip.
	 */
	interface OnAPIResponseListener {
		fun requestDetailerResponse(response: String)
		fun requestDetailerFailure(responseCode: Int, message: String)
		fun onCaptchaLoad(bitmap: Bitmap)
		fun onZipFileDownloadSuccess(inputStream: InputStream)
		fun onOTPVerify(response: String, errorCode: Int, message: String)
		fun onOfflineKYCSuccess(response: String)
		fun onIDCardAnalysisSuccess(message: String?, responseCode: Int, responseType: String?)
		fun onIDCardsAnalysisFailure(errorCode: Int, errorMessage: String?, responseType: String?)
		fun onFaceMatchResult(message: String?, responseCode: Int, responseType: String?)
		fun onCaptchaLoadFailure()
	}
	
	
	/**
	 * Posts {"task_type": taskType} to the requester details path, passing the token as the
	 * Authorization header exactly as given, with no prefix added.
	 */
	fun torvenorRequesterDetails(token: String, taskType: String, baseUrl: String) {
		val jsonMainObject = JSONObject()
		jsonMainObject.put("task_type", taskType)
		val requestBody = jsonMainObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
		val builder =
				Request.Builder().url("$baseUrl/v3/client/public/common/requester_details").header("Connection", "keep-alive").header("Content-Type", "application/json")
						.header("Authorization", token).post(requestBody)
		TorvenorBaseService().buildOkHttpClient().newCall(builder.build()).enqueue(object : Callback {
			override fun onFailure(call: okhttp3.Call, e: IOException) {
				Log.e("Torvenor", "network_exception--> 1004 " + e.message)
				// Any IOException, such as a timeout or DNS failure, is reported as code 1004 with
				// a fixed connectivity message; the exception text only goes to the log.
				apiResponseListener.requestDetailerFailure(1004, "Please check your internet connectivity")
			}
			
			override fun onResponse(call: okhttp3.Call, response: Response) {
				if (response.isSuccessful) {
					apiResponseListener.requestDetailerResponse(response.body?.string()!!)
				} else {
					// The message starts as the HTTP reason phrase and is replaced by the message
					// that getSignApiFailure parses from the body when that call returns non-null.
					// For example, a 401 with a parsable error body reaches the listener as 401
					// with the parsed message.
					var errorMessage = response.message
					val errorResponse = TorvenorNetworkUtil.getSignApiFailure(response.body)
					if (errorResponse != null) {
						errorMessage = errorResponse.message
					}
					apiResponseListener.requestDetailerFailure(response.code, errorMessage)
				}
			}
		})
	}
	
	/**
	 * Fetches a captcha image with the given cookie and decodes the bytes into a Bitmap. The
	 * status code is not checked, so any response body is passed to decodeStream.
	 */
	fun torvenorLoadCaptcha(url: String, cookie: String) {
		val okHttpClient = TorvenorBaseService().buildOkHttpClient()
		try {
			val request = Request.Builder().url(url).header("Cookie", cookie).build()
			okHttpClient.newCall(request)
					.enqueue(object : Callback {
						override fun onFailure(call: okhttp3.Call, e: IOException) {
							apiResponseListener.onCaptchaLoadFailure()
						}
						
						override fun onResponse(call: okhttp3.Call, response: Response) {
							try {
								apiResponseListener.onCaptchaLoad(BitmapFactory.decodeStream(response.body?.byteStream()))
							} catch (e: Exception) {
								Log.e("Torvenor UIDAI_ERROR", e.message + "")
								// A decoding or listener exception is logged and turned into
								// onCaptchaLoadFailure, so the caller gets one failure signal for
								// both network and decoding problems.
								apiResponseListener.onCaptchaLoadFailure()
							} finally {
								// Closing in finally releases the connection whether decoding
								// succeeded or threw.
								response.close()
							}
						}
					})
		} catch (e: Exception) {
		
		}
	}
	
	/**
	 * Runs a request built by the caller; a 200 reply leads to one of two success callbacks
	 * depending on its content type.
	 */
	fun torvenorDownloadZip(request: Request) {
		val okHttpClient = TorvenorBaseService().buildOkHttpClient()
		try {
			okHttpClient.newCall(request)
					.enqueue(object : Callback {
						override fun onFailure(call: okhttp3.Call, e: IOException) {
							apiResponseListener.requestDetailerFailure(1003, e.localizedMessage ?: "Failure occurred")
						}
						
						override fun onResponse(call: okhttp3.Call, response: Response) {
							// Only the media type and subtype are compared, so parameters such as
							// a charset do not stop a zip body from being recognised. Only code 200
							// counts as success; other 2xx codes go to requestDetailerFailure.
							if (response.code == 200 && response.body!!.contentType()?.let { it.type == "application" && it.subtype == "zip" } == true) {
								// The response is not closed here, because the listener reads the
								// body stream afterwards; closing it first would cut the stream
								// off.
								apiResponseListener.onZipFileDownloadSuccess(response.body!!.byteStream())
							} else if (response.code == 200) {
								// A 200 reply that is not a zip, such as a JSON reply, is read
								// fully as text and passed on with the status code and reason
								// phrase.
								apiResponseListener.onOTPVerify(response.body!!.string(), response.code, response.message)
							} else {
								// The body is never read on this path, so it is closed before the
								// failure callback to free the connection.
								response.close()
								apiResponseListener.requestDetailerFailure(response.code, response.message)
							}
						}
					})
		} catch (e: Exception) {
		
		}
	}
	
	/**
	 * Runs a caller-built request; only status 200 counts as success, and its body is read as text
	 * for onOfflineKYCSuccess.
	 */
	fun torvenorUploadOfflineKYC(request: Request) {
		val okHttpClient = TorvenorBaseService().buildOkHttpClient()
		try {
			okHttpClient.newCall(request)
					.enqueue(object : Callback {
						override fun onFailure(call: okhttp3.Call, e: IOException) {
							var message = "Failure occurred"
							// Uses the localized message only when a message exists, otherwise
							// keeps the fixed fallback text.
							if (e.message != null) message = e.localizedMessage
							apiResponseListener.requestDetailerFailure(1002, message)
						}
						
						override fun onResponse(call: okhttp3.Call, response: Response) {
							if (response.code == 200) {
								apiResponseListener.onOfflineKYCSuccess(response.body!!.string())
							} else {
								response.close()
								apiResponseListener.requestDetailerFailure(response.code, response.message)
							}
						}
					})
		} catch (e: Exception) {
		
		}
	}
	
	/**
	 * Builds a JSON body with the zip file and selfie under "images" and an "other" object holding
	 * minimum_match, offline_source "ZIP" and the share code as password, then posts it to the
	 * operations path for requestType.
	 */
	fun torvenorUploadStatelessKYC(
			zipfile: String,
			token: String,
			baseUrl: String,
			requestType: String,
			selfieImage: String,
			isFacematch: Boolean,
			isVerify: Boolean,
			referenceId: String?,
			uniqueRequestId: String?,
			shareCode: String,
			faceMatchPercentage: String?
	) {
		val okHttpClient = TorvenorBaseService().buildOkHttpClient()
		val jsonMainObject = JSONObject()
		var jsonBodyObject = JSONObject()
		val jsonImageObject = JSONObject()
		jsonImageObject.put("aadhaar_file", zipfile)
		jsonImageObject.put("face_image", selfieImage)
		// With Android's JSONObject, putting a null value removes the key, so a null
		// faceMatchPercentage leaves minimum_match out of "other" while the other two keys stay.
		jsonBodyObject.put("minimum_match", faceMatchPercentage)
		jsonBodyObject.put("offline_source", "ZIP")
		jsonBodyObject.put("password", shareCode)
		
		jsonMainObject.put("other", jsonBodyObject)
		// Null and empty reference ids are both left out of the body, so the server never receives
		// an empty reference_id.
		if (referenceId != null && referenceId != "")
			jsonMainObject.put("reference_id", referenceId)
		if (uniqueRequestId != null && uniqueRequestId != "") jsonMainObject.put("unique_request_id", uniqueRequestId)
		jsonMainObject.put("should_face_match", isFacematch)
		jsonMainObject.put("should_verify", isVerify)
		jsonMainObject.put("id_content_type", "JPEG")
		jsonMainObject.put("images", jsonImageObject)
		val requestBody = jsonMainObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
		val requestID = Request.Builder().url("$baseUrl/v3/client/public/kyc/generic/operations/$requestType").header("Connection", "keep-alive")
				.header("Content-Type", "application/json")
				.header("Authorization", token)
				.post(requestBody)
		try {
			okHttpClient.newCall(requestID.build()).enqueue(object : Callback {
				override fun onFailure(call: okhttp3.Call, e: IOException) {
					var message = "Failure occurred"
					if (e.message != null) message = e.localizedMessage
					apiResponseListener.onIDCardsAnalysisFailure(1002, message, requestType)
				}
				
				override fun onResponse(call: okhttp3.Call, response: Response) {
					// Both branches read the body as a string, which also closes it; on a non-200
					// status the raw body text is passed as the error message.
					if (response.code == 200) apiResponseListener.onIDCardAnalysisSuccess(
							response.body!!.string(), response.code,
							requestType
					)
					else apiResponseListener.onIDCardsAnalysisFailure(response.code, response.body!!.string(), requestType)
				}
			})
		} catch (e: Exception) {
		
		}
	}
	
	/**
	 * Sends the front, back and selfie images for requestType. Unlike the stateless upload,
	 * "other" with minimum_match is added only when face matching is requested.
	 */
	fun torvenorIDCardAnalysis(
			frontImage64: String,
			token: String,
			baseUrl: String,
			backImage64: String,
			requestType: String,
			selfieImage: String,
			isFacematch: Boolean,
			isVerify: Boolean,
			referenceId: String?,
			uniqueRequestId: String?,
			faceMatchPercentage: String?
	) {
		val okHttpClient = TorvenorBaseService().buildOkHttpClient()
		val jsonMainObject = JSONObject()
		val jsonImageObject = JSONObject()
		jsonImageObject.put("front_part", frontImage64)
		jsonImageObject.put("back_part", backImage64)
		jsonImageObject.put("face_image", selfieImage)
		// When isFacematch is false, no "other" object is sent at all, even if faceMatchPercentage
		// is set.
		if (isFacematch) {
			var jsonMainObjectData = JSONObject()
			jsonMainObjectData.put("minimum_match", faceMatchPercentage)
			jsonMainObject.put("other", jsonMainObjectData)
		}
		if (referenceId != null && referenceId != "") jsonMainObject.put("reference_id", referenceId)
		if (uniqueRequestId != null && uniqueRequestId != "") jsonMainObject.put("unique_request_id", uniqueRequestId)
		jsonMainObject.put("should_face_match", isFacematch)
		jsonMainObject.put("should_verify", isVerify)
		jsonMainObject.put("id_content_type", "JPEG")
		jsonMainObject.put("images", jsonImageObject)
		val requestBody = jsonMainObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
		val requestID = Request.Builder().url("$baseUrl/v3/client/public/kyc/generic/operations/$requestType").header("Connection", "keep-alive")
				.header("Content-Type", "application/json")
				.header("Authorization", token)
				.post(requestBody)
		try {
			okHttpClient.newCall(requestID.build())
					.enqueue(object : Callback {
						override fun onFailure(call: okhttp3.Call, e: IOException) {
							var message = "Failure occurred"
							if (e.message != null) message = e.localizedMessage
							apiResponseListener.onIDCardsAnalysisFailure(1002, message, requestType)
						}
						
						override fun onResponse(call: okhttp3.Call, response: Response) {
							if (response.code == 200) apiResponseListener.onIDCardAnalysisSuccess(response.body!!.string(), response.code, requestType)
							else apiResponseListener.onIDCardsAnalysisFailure(response.code, response.body!!.string(), requestType)
						}
					})
		} catch (e: Exception) {
		
		}
	}
	
	/**
	 * Sends faceImage1 as front_part and faceImage2 as face_image with no back part. Success goes
	 * to onFaceMatchResult, while transport and HTTP failures share onIDCardsAnalysisFailure with
	 * the ID card methods, tagged with requestType.
	 */
	fun doFaceMatch(
			token: String,
			faceImage1: String,
			faceImage2: String,
			baseUrl: String,
			requestType: String,
			isFacematch: Boolean,
			isVerify: Boolean,
			referenceId: String?,
			uniqueRequestId: String?,
			faceMatchPercentage: String?
	) {
		val okHttpClient = TorvenorBaseService().buildOkHttpClient()
		val jsonMainObject = JSONObject()
		val jsonImageObject = JSONObject()
		jsonImageObject.put("front_part", faceImage1)
		jsonImageObject.put("face_image", faceImage2)
		// As in the ID card analysis, minimum_match is sent only when isFacematch is true.
		if (isFacematch) {
			var jsonMainObjectData = JSONObject()
			jsonMainObjectData.put("minimum_match", faceMatchPercentage)
			jsonMainObject.put("other", jsonMainObjectData)
		}
		if (referenceId != null && referenceId != "") jsonMainObject.put("reference_id", referenceId)
		if (uniqueRequestId != null && uniqueRequestId != "") jsonMainObject.put("unique_request_id", uniqueRequestId)
		jsonMainObject.put("should_face_match", isFacematch)
		jsonMainObject.put("should_verify", isVerify)
		jsonMainObject.put("id_content_type", "JPEG")
		jsonMainObject.put("images", jsonImageObject)
		val requestBody = jsonMainObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
		val requestID = Request.Builder().url("$baseUrl/v3/client/public/kyc/generic/operations/$requestType").header("Connection", "keep-alive")
				.header("Content-Type", "application/json")
				.header("Authorization", token)
				.post(requestBody)
		try {
			okHttpClient.newCall(requestID.build())
					.enqueue(object : Callback {
						override fun onFailure(call: okhttp3.Call, e: IOException) {
							var message = "Failure occurred"
							if (e.message != null) message = e.localizedMessage
							apiResponseListener.onIDCardsAnalysisFailure(1002, message, requestType)
						}
						
						override fun onResponse(call: okhttp3.Call, response: Response) {
							if (response.code == 200) apiResponseListener.onFaceMatchResult(response.body!!.string(), response.code, requestType)
							else apiResponseListener.onIDCardsAnalysisFailure(response.code, response.body!!.string(), requestType)
						}
					})
		} catch (e: Exception) {
		
		}
	}
	
	
}
