/*
 * Retrofit interface for the mail, calendar, auth and device endpoints. Each method suspends and
 * returns a Retrofit Response, so an HTTP error status comes back as a value rather than an
 * exception. Callers check isSuccessful and body() themselves.
 */
package cloud.vellatec.mail.data.remote.api

import cloud.vellatec.mail.data.remote.dto.CalendarEventDto
import cloud.vellatec.mail.data.remote.dto.ComposeEmailRequest
import cloud.vellatec.mail.data.remote.dto.CreateEventRequest
import cloud.vellatec.mail.data.remote.dto.EmailDto
import cloud.vellatec.mail.data.remote.dto.FcmTokenRequest
import cloud.vellatec.mail.data.remote.dto.FolderDto
import cloud.vellatec.mail.data.remote.dto.LoginRequest
import cloud.vellatec.mail.data.remote.dto.LoginResponse
import cloud.vellatec.mail.data.remote.dto.MessageActionRequest
import cloud.vellatec.mail.data.remote.dto.MessageDetailDto
import cloud.vellatec.mail.data.remote.dto.TokenResponse
import cloud.vellatec.mail.data.remote.dto.TotpRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The backend's REST calls, relative to the base URL. Every call but login and verifyTotp needs
 * the bearer token that AuthInterceptor adds.
 */
interface MailApiService {
    @POST("auth/login")
    suspend fun login(@Body request: LoginRequest): Response<LoginResponse>

    @POST("auth/totp")
    suspend fun verifyTotp(@Body request: TotpRequest): Response<TokenResponse>

    @POST("auth/logout")
    suspend fun logout(): Response<Unit>

    @POST("devices/fcm-token")
    suspend fun registerFcmToken(@Body request: FcmTokenRequest): Response<Unit>

    @GET("mail/folders")
    suspend fun getFolders(): Response<List<FolderDto>>

    /**
     * folderId fills one path segment, and Retrofit URL-encodes it.
     */
    @GET("mail/folders/{folderId}/messages")
    suspend fun getMessages(@Path("folderId") folderId: String): Response<List<EmailDto>>

    @GET("mail/messages/{id}")
    suspend fun getMessage(@Path("id") id: String): Response<MessageDetailDto>

    @POST("mail/messages")
    suspend fun composeEmail(@Body request: ComposeEmailRequest): Response<Unit>

    /**
     * Any action on a message goes to the same endpoint; the request body says which one.
     */
    @POST("mail/messages/{id}/actions")
    suspend fun messageAction(@Path("id") id: String, @Body request: MessageActionRequest): Response<Unit>

    /**
     * The search text is sent as the q query parameter; Retrofit URL-encodes it.
     */
    @GET("mail/search")
    suspend fun searchEmails(@Query("q") query: String): Response<List<EmailDto>>

    /**
     * start and end are passed as strings exactly as the caller formats them.
     */
    @GET("calendar/events")
    suspend fun getEvents(@Query("start") start: String, @Query("end") end: String): Response<List<CalendarEventDto>>

    @POST("calendar/events")
    suspend fun createEvent(@Body request: CreateEventRequest): Response<CalendarEventDto>

    /**
     * The event id fills the path segment; success returns no body.
     */
    @DELETE("calendar/events/{id}")
    suspend fun deleteEvent(@Path("id") id: String): Response<Unit>
}
