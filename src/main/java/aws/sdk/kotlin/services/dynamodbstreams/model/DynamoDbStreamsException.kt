package aws.sdk.kotlin.services.dynamodbstreams.model

import aws.smithy.kotlin.runtime.ServiceException

/**
 * The base of every error that this service returns.
 */
public open class DynamoDbStreamsException : ServiceException()
